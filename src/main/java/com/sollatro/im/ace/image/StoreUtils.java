/*
 * Deletes files and folder trees. clearDealStore and deleteByPath queue the work on ThreadUtils,
 * and both call deleteRecursively, which deletes depth-first and calls FileUtils.scanPath on
 * removed paths.
 */
package com.sollatro.im.ace.image;

import android.content.Context;

import com.sollatro.im.ace.util.DataStore;
import com.sollatro.im.ace.util.ThreadUtils;
import com.sollatro.im.common.utils.FileUtils;

import java.io.File;

public class StoreUtils{

  /**
   * 在后台删除交易目录下的图片和文件夹
   */
  public static void clearDealStore(final Context context){

    // Returns at once; the deletion happens later on another thread.
    ThreadUtils.execute(new Runnable(){
      @Override
      public void run(){
        deleteRecursively(DataStore.getStorageDir("deal"), context);
      }
    });

  }

  /**
   * 递归删除文件或文件夹，并刷新已删除的路径
   */
  public static void deleteRecursively(File file, Context context){
    // A missing path is neither a file nor a directory, so nothing happens.
    if(file.isFile()){
      file.delete();
    }else if(file.isDirectory()){
      File[] files = file.listFiles();
      if(files != null && files.length != 0){
        for(int i = 0; i < files.length; i++){
          deleteRecursively(files[i], context);
          FileUtils.scanPath(files[i].getAbsolutePath(), context);
        }
        // Deleted only after its children, since File.delete fails on a non-empty directory.
        file.delete();
      }else{
        file.delete();
        FileUtils.scanPath(file.getAbsolutePath(), context);
      }
    }
  }

  public static void deleteByPath(final String path, final Context context){
    ThreadUtils.execute(new Runnable(){
      @Override
      public void run(){
        deleteRecursively(new File(path), context);
        FileUtils.scanPath(path, context);
      }
    });
  }
}
