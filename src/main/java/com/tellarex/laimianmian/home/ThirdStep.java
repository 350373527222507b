/*
 * Last step of the filter chain, running on thirdList's queue. It walks the checkboxes of the four
 * lists, letting each ItemCheck overwrite one selections entry, then posts loadFilteredTalents
 * with the four strings.
 */
package com.tellarex.laimianmian.home;

/**
 * Runs one check per visible child of each list. fourthList fills selections[0], firstList [1],
 * secondList [2] and thirdList [3].
 */
class ThirdStep implements Runnable {
    final SecondStep previous;

    ThirdStep(SecondStep step) {
        previous = step;
    }

    @Override
    public void run() {
        // All four entries must already be non-null, since equals is called on them even when no
        // box is checked. Each check overwrites rather than appends, so the last checked box wins:
        // if boxes mapping to "5" and then "7" are checked, selections[0] ends as "7,". A box
        // mapping to "0" stops the scan at "0,".
        for (int i = 0; i < previous.previous.previous.fourthList.getChildCount(); i++) {
            // The cast requires the lists' adapters to create JobTypeViewHolder rows.
            JobTypeViewHolder holder=(JobTypeViewHolder)previous.previous.previous.fourthList.getChildViewHolder(previous.previous.previous.fourthList.getChildAt(i));
            new FirstItemCheck(this, holder).run();
            // Each check runs here, so the test reads the value it has just stored.
            if (previous.previous.previous.selections[0].equals("0,")) {
                break;
            }
        }
        // The remaining three lists follow the same pattern, each with its own selections index
        // and map.
        for (int i = 0; i < previous.previous.previous.firstList.getChildCount(); i++) {
            JobTypeViewHolder holder=(JobTypeViewHolder)previous.previous.previous.firstList.getChildViewHolder(previous.previous.previous.firstList.getChildAt(i));
            new SecondItemCheck(this, holder).run();
            if (previous.previous.previous.selections[1].equals("0,")) {
                break;
            }
        }
        for (int i = 0; i < previous.previous.previous.secondList.getChildCount(); i++) {
            JobTypeViewHolder holder=(JobTypeViewHolder)previous.previous.previous.secondList.getChildViewHolder(previous.previous.previous.secondList.getChildAt(i));
            new ThirdItemCheck(this, holder).run();
            if (previous.previous.previous.selections[2].equals("0,")) {
                break;
            }
        }
        for (int i = 0; i < previous.previous.previous.thirdList.getChildCount(); i++) {
            JobTypeViewHolder holder=(JobTypeViewHolder)previous.previous.previous.thirdList.getChildViewHolder(previous.previous.previous.thirdList.getChildAt(i));
            new FourthItemCheck(this, holder).run();
            if (previous.previous.previous.selections[3].equals("0,")) {
                break;
            }
        }

        // Posted after the checks above, and receives the four selection strings they filled.
        previous.previous.previous.fourthList.post(new Runnable() {
            public void run() {
                previous.previous.previous.fragment.loadFilteredTalents(previous.previous.previous.selections[0],
                        previous.previous.previous.selections[1], previous.previous.previous.selections[2],
                        previous.previous.previous.selections[3]);
            }
        });
    }
}
