/*
 * Posts ThirdStep onto thirdList, reached through FirstStep's link to the collector.
 */
package com.tellarex.laimianmian.home;

class SecondStep implements Runnable {
    final FirstStep previous;

    SecondStep(FirstStep step) {
        previous = step;
    }

    @Override
    public void run(){
        previous.previous.thirdList.post(new ThirdStep(this));
    }
}
