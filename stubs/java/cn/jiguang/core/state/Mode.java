// Stand-in for JCore's Mode (cn.jiguang.core.state).
package cn.jiguang.core.state;

public enum Mode {
    DEFAULT
}
