/*
 * Finds an Album's position in a list by comparing ids.
 */
package com.sollatro.im.ace.util;

import com.sollatro.im.ace.data.table.Album;
import com.sollatro.im.common.utils.RvHelper;

import java.util.List;

public class RvHelperAce {

  /**
   * Returns the first index whose id equals album's id, or -1 when none does. The loop bound comes
   * from RvHelper.getCount rather than from datas.size().
   */
  public static int indexOfAlbum(List<Album> datas, Album album) {
    int count = RvHelper.getCount(datas);
    for (int index = 0; index < count; index++) {
      if (album.getId() == datas.get(index).getId()) {
        return index;
      }
    }
    return -1;
  }
}
