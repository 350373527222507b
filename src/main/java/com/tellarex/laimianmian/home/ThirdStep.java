package com.tellarex.laimianmian.home;

/**
 * Posts one check per visible child of each list. fourthList fills selections[0], firstList [1],
 * secondList [2] and thirdList [3].
 */
class ThirdStep implements Runnable {
    final SecondStep previous;

    ThirdStep(SecondStep step) {
        previous = step;
    }

    @Override
    public void run() {
        for (int i = 0; i < previous.previous.previous.fourthList.getChildCount(); i++) {
            // Each child's holder must be a JobTypeViewHolder, or this cast throws.
            JobTypeViewHolder holder=(JobTypeViewHolder)previous.previous.previous.fourthList.b(i);
            previous.previous.previous.fourthList.getChildAt(i).post(new FirstItemCheck(this, holder));
            // The test reads selections as they stand now. The checks posted above run only after
            // this method returns.
            if (previous.previous.previous.selections[0].equals("0,")) {
                break;
            }
        }
        for (int i = 0; i < previous.previous.previous.firstList.getChildCount(); i++) {
            JobTypeViewHolder holder=(JobTypeViewHolder)previous.previous.previous.firstList.b(i);
            previous.previous.previous.firstList.getChildAt(i).post(new SecondItemCheck(this, holder));
            if (previous.previous.previous.selections[1].equals("0,")) {
                break;
            }
        }
        for (int i = 0; i < previous.previous.previous.secondList.getChildCount(); i++) {
            JobTypeViewHolder holder=(JobTypeViewHolder)previous.previous.previous.secondList.b(i);
            previous.previous.previous.secondList.getChildAt(i).post(new ThirdItemCheck(this, holder));
            if (previous.previous.previous.selections[2].equals("0,")) {
                break;
            }
        }
        for (int i = 0; i < previous.previous.previous.thirdList.getChildCount(); i++) {
            JobTypeViewHolder holder=(JobTypeViewHolder)previous.previous.previous.thirdList.b(i);
            previous.previous.previous.thirdList.getChildAt(i).post(new FourthItemCheck(this, holder));
            if (previous.previous.previous.selections[3].equals("0,")) {
                break;
            }
        }

        // Receives the four selection strings as they stand at this point.
        TalentFragment.access$3200(previous.previous.previous.fragment, previous.previous.previous.selections[0],
                previous.previous.previous.selections[1], previous.previous.previous.selections[2],
                previous.previous.previous.selections[3]);
    }
}
