// Stand-in for JCore's StateHolder (cn.jiguang.core.state): the current state id.
package cn.jiguang.core.state;

import java.util.concurrent.atomic.AtomicLong;

public class StateHolder {
    public static final AtomicLong stateId = new AtomicLong();
}
