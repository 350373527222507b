/*
 * When the box is checked, writes selections[2] from salarySelection, keyed by the checkbox text.
 * previous.previous.previous.previous is the FilterCollector that owns the array.
 */
package com.tellarex.laimianmian.home;

class ThirdItemCheck implements Runnable {
    final ThirdStep previous;
    final JobTypeViewHolder holder;

    ThirdItemCheck(ThirdStep step, JobTypeViewHolder holder){
        previous=step;
        this.holder=holder;
    }

    @Override
    public void run(){
        if(holder.checkBox.isChecked()){
            previous.previous.previous.previous.selections[2]= (String) previous.previous.previous.previous.fragment.salarySelection.
                    get(holder.checkBox.getText())+",";
        }
    }
}
