package com.dorbenex.rescue.service.bean;

import java.io.Serializable;

/**
 * Data of GeTui msg_type 2 to 4 (order cancelled, empty run, refresh): the order id.
 * Posted on LiveEventBus, so it is Serializable like MsgOneEntity.
 */
public class OrderCloseEntity implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
