package com.baidu.che.codriver.module.train;

/**
 * A train of the ticket list was chosen (by touch or voice).
 */
public interface OnItemClickListener {
    void onItemClick(int position, TrainDetailViewModel trainDetailViewModel);
}
