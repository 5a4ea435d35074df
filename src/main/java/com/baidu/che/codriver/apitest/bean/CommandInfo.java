package com.baidu.che.codriver.apitest.bean;

import java.util.List;

/** The answer of the remote-control poll: the orders waiting, each an object (what) and a status (how). */
public class CommandInfo {
    private List<Order> result;

    public List<Order> getResult() {
        return result;
    }

    public static class Order {
        private String object;
        private String status;

        public String getObject() {
            return object;
        }

        public String getStatus() {
            return status;
        }
    }
}
