/*
 * Mutable name/value string pair. The fields default to empty, but the constructor and setters
 * store any value, null included.
 */
package com.sollatro.im.ace.net.pair;

public class BasicPair{

  private String name = "";

  private String value = "";

  public BasicPair(String name, String value){
    this.name = name;
    this.value = value;
  }

  public String getName(){
    return name;
  }

  public void setName(String name){
    this.name = name;
  }

  public String getValue(){
    return value;
  }

  public void setValue(String value){
    this.value = value;
  }

  @Override
  public String toString(){
    // For name a and value b this prints BasicPair{name='a', value='b'}.
    return "BasicPair{"
        + "name='" + name + '\''
        + ", value='" + value + '\''
        + '}';
  }
}
