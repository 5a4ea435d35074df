package com.baidu.che.codriver.module.plane;

/**
 * A row of the plane ticket list was chosen (by touch or voice).
 */
public interface OnItemClickListener {
    void onItemClick(int index, PlanePayload.PlaneTicketStructure planeTicketStructure);
}
