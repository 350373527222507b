/*
 * Second link of the chain: posts SecondStep onto secondList's message queue.
 */
package com.tellarex.laimianmian.home;

class FirstStep implements Runnable {

    final FilterCollector previous;

    FirstStep(FilterCollector collector) {
        previous = collector;
    }

    @Override
    public void run() {
        previous.secondList.post(new SecondStep(this));
    }
}
