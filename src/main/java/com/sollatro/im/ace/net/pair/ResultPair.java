/*
 * Holds a status and a message; isSuccess compares the status to SUCCESS, ignoring case.
 */
package com.sollatro.im.ace.net.pair;

/**
 * 返回码名值对
 */
public class ResultPair{

  /**
   * 任何与 "SUCCESS" 忽略大小写相等的值都是成功
   */
  private String status = "SUCCESS";

  private String message = "";

  public ResultPair(){
  }

  public ResultPair(String status, String message){
    this.status = status;
    this.message = message;
  }

  public String getStatus(){
    return status;
  }

  public void setStatus(String status){
    this.status = status;
  }

  public String getMessage(){
    return message;
  }

  public void setMessage(String message){
    this.message = message;
  }

  public boolean isSuccess(){
    // Putting the constant first keeps a null status from throwing, and it yields false; "success"
    // yields true.
    return "SUCCESS".equalsIgnoreCase(status);
  }
}
