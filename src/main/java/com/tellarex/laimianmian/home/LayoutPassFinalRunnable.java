/*
 * Last stage of the post chain. It walks the visible children of the four tag lists and posts one
 * runnable per tag view; those runnables record checked tags into the owner's shared defaultValues
 * and blankValues. It then schedules SummaryRunnable 200 ms later on the owner's handler. The tag
 * runnables run later from the main queue, not inside this method, so the summary depends on that
 * delay to see their results.
 */
package com.tellarex.laimianmian.home;

class LayoutPassFinalRunnable implements Runnable {
    final LayoutPassStageThree parent;

    LayoutPassFinalRunnable(LayoutPassStageThree parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        int i;
        /*经验*/
        for (i = 0; i < parent.parent.parent.fourthList.getChildCount(); i++) {
            TagViewHolder item = (TagViewHolder) parent.parent.parent.fourthList.getChildViewHolder(parent.parent.parent.fourthList.getChildAt(i));

            parent.parent.parent.fourthList.getChildAt(i).post(new ExperienceTagRunnable(this, item));

            // This check reads defaultValues[0] before any posted tag runnable has run. It
            // therefore stops the loop only when the value was already "0," on entry, and in that
            // case only the first tag is posted.
            if (parent.parent.parent.owner.defaultValues[0].equals("0,")) {
                break;
            }

        }
        /*规模*/
        for (i = 0; i < parent.parent.parent.firstList.getChildCount(); i++) {
            TagViewHolder item = (TagViewHolder) parent.parent.parent.firstList.getChildViewHolder(parent.parent.parent.firstList.getChildAt(i));
            parent.parent.parent.firstList.getChildAt(i).post(new ScaleTagRunnable(this, item));
            if (parent.parent.parent.owner.defaultValues[1].equals("0,")) {
                break;
            }
        }

        /*融资*/
        for (i = 0; i < parent.parent.parent.secondList.getChildCount(); i++) {
            TagViewHolder item = (TagViewHolder) parent.parent.parent.secondList.getChildViewHolder(parent.parent.parent.secondList.getChildAt(i));
            parent.parent.parent.secondList.getChildAt(i).post(new FinancingTagRunnable(this, item));
            if (parent.parent.parent.owner.defaultValues[2].equals("0,")) {
                break;
            }
        }
        // Type tags are posted with no early stop. Each checked one overwrites blankValues[0], so
        // the last checked tag wins.
        if (parent.parent.parent.thirdList.getChildCount() != 0) {
            for (i = 0; i < parent.parent.parent.thirdList.getChildCount(); i++) {
                TagViewHolder item = (TagViewHolder) parent.parent.parent.thirdList.getChildViewHolder(parent.parent.parent.thirdList.getChildAt(i));
                parent.parent.parent.thirdList.getChildAt(i).post(new CheckedTagRunnable(this, item));
            }
        }

        parent.parent.parent.owner.handler.postDelayed(new SummaryRunnable(this), 200);
    }
}
