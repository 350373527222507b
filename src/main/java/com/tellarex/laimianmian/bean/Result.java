/*
 * Immutable pairing of a code and a message, fixed at construction, with no setters.
 */
package com.tellarex.laimianmian.bean;

public class Result {
    private int code;
    private String message;

    public Result(int code, String message){
        this.code=code;
        this.message=message;
    }

    public int getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }
}
