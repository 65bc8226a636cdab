/*
 * Callback contract that receives a single MyOrder to handle.
 */
package com.sollatro.im.ace.feature.interfc;

import com.sollatro.im.ace.data.table.MyOrder;

public interface OrderDeal{
  void dealOrder(final MyOrder order);
}
