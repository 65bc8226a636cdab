/*
 * Builds drawables and RecyclerView item decorations for list separators and spacing. Small
 * factories make plain filled rectangles, or two-layer LayerDrawables in which a v1_bg top layer
 * is inset by 1px so a line_normal strip shows at chosen edges. The decoration factories pass
 * these to the ItemDecorations builders. Each drawable is registered for the first item, the last
 * item, or a view type, and every type key is an enum ordinal. Several factories differ only in
 * which drawables and optional first or last entries they register.
 */
package com.sollatro.im.ace.ui.recycler.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.util.DensityUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.github.magiepooh.recycleritemdecoration.ItemDecorations;
import com.github.magiepooh.recycleritemdecoration.VerticalItemDecoration;

public class RvDHelper {

  /**
   * Only ordinal() is used, so DEFAULT is 0 and SPECIAL is 1; the int given to the constructor is
   * discarded.
   */
  public enum ViewType {
    DEFAULT(0), SPECIAL(1);

    ViewType(int value) {}
  }

  /**
   * Makes a size-by-size rectangle filled with line_normal; the decorations pass 1 to get a
   * one-pixel line.
   */
  public static GradientDrawable createSquareDrawable(Context context, int size) {
    GradientDrawable shapeColor = new GradientDrawable();
    shapeColor.setShape(GradientDrawable.RECTANGLE);
    shapeColor.setSize(size, size);
    shapeColor.setColor(ResUtils.getColor2(R.color.line_normal));
    return shapeColor;
  }

  /**
   * Makes the same square filled with a caller-chosen color resource.
   */
  public static GradientDrawable createSquareDrawableWithColor(Context context, int size, @ColorRes int colorRes) {
    GradientDrawable shapeColor = new GradientDrawable();
    shapeColor.setShape(GradientDrawable.RECTANGLE);
    shapeColor.setSize(size, size);
    shapeColor.setColor(ResUtils.getColor2(colorRes));
    return shapeColor;
  }

  /**
   * 不输入类型的viewType,可以使用默认的方式来
   */
  public static RecyclerView.ItemDecoration createDefaultDecoration(Context context) {
    // DEFAULT and SAMPLE2 both have ordinal 0 and SAMPLE1 has ordinal 1, so only types 0 and 1 are
    // registered, plus first and last, each with a 1px line_normal square.
    return ItemDecorations.vertical(context)
        .last(createSquareDrawable(context, 1))
        .type(ViewType.DEFAULT.ordinal(), createSquareDrawable(context, 1))
        .type(SampleViewType.SAMPLE2.ordinal(), createSquareDrawable(context, 1))
        .type(SampleViewType.SAMPLE1.ordinal(), createSquareDrawable(context, 1))
        .first(createSquareDrawable(context, 1))
        .create();
  }

  public static RecyclerView.ItemDecoration createVerticalDecoration(Context context, boolean ifShowTop) {
    // Items of type 0 get the bottom-inset drawable with height DensityUtils.dp2px(12.0F), and
    // ifShowTop adds the top-inset drawable as the first decoration.
    VerticalItemDecoration.Builder builder = ItemDecorations.vertical(context).type(ViewType.DEFAULT.ordinal(), createBottomInsetDrawable(context, DensityUtils.dp2px(12.0F)));
    if (ifShowTop) builder = builder.first(createTopInsetDrawable(context, DensityUtils.dp2px(12.0F)));
    return builder.create();
  }

  public static RecyclerView.ItemDecoration createVerticalDecorationWithExtras(Context context, boolean ifShowTop, boolean ifShowBottom) {
    VerticalItemDecoration.Builder builder = ItemDecorations.vertical(context).type(ViewType.DEFAULT.ordinal(), createBottomInsetDrawable(context, DensityUtils.dp2px(12.0F)));
    if (ifShowTop) builder = builder.first(createTopInsetDrawable(context, DensityUtils.dp2px(12.0F)));
    // ifShowBottom adds the inset divider as the last decoration.
    if (ifShowBottom) builder = builder.last(createInsetDividerDrawable(context, DensityUtils.dp2px(12.0F)));
    return builder.create();
  }

  /**
   * 带缩近的divider
   * @param context  上下文
   * @param height     分隔线高度
   */
  public static Drawable createInsetDividerDrawable(Context context, int height) {
    // Layer 0 is line_normal and layer 1 is v1_bg drawn over it; both are 100dp wide and height
    // tall.
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setSize(DensityUtils.dp2px(100.0F), height);
    drawable.setColor(ResUtils.getColor2(R.color.line_normal));

    GradientDrawable backgroundDrawable = new GradientDrawable();
    backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
    backgroundDrawable.setSize(DensityUtils.dp2px(100.0F), height);
    backgroundDrawable.setColor(ResUtils.getColor2(R.color.v1_bg));

    Drawable[] layers = new Drawable[2];
    layers[0] = drawable;
    layers[1] = backgroundDrawable;

    LayerDrawable layerdrawable = new LayerDrawable(layers);
    layerdrawable.setLayerInset(0, 0, 0, 0, 0); // 这个是整体缩进
    // Insets layer 1 by 1px on the right and bottom; for example, with a height of 24px layer 1
    // covers 23 rows, leaving a 1px line_normal strip along the bottom and right edges.
    layerdrawable.setLayerInset(1, 0, 0, 1, 1); // divider色块缩近
    return layerdrawable;
  }

  public static Drawable createInsetDividerDrawableWithColor(Context context, int height , int margingleft) {
    // Layer 0 uses trans and layer 1 uses line_normal, so layer 1 is the visible line.
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setSize(DensityUtils.dp2px(100.0F), height);
    drawable.setColor(ResUtils.getColor2(R.color.trans));

    GradientDrawable backgroundDrawable = new GradientDrawable();
    backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
    backgroundDrawable.setSize(DensityUtils.dp2px(100.0F), height);
    backgroundDrawable.setColor(ResUtils.getColor2(R.color.line_normal));

    Drawable[] layers = new Drawable[2];
    layers[0] = drawable;
    layers[1] = backgroundDrawable;

    LayerDrawable layerdrawable = new LayerDrawable(layers);
    layerdrawable.setLayerInset(0, 0, 0, 0, 0); // 这个是整体缩进
    // Shifts layer 1 right by margingleft pixels, so the line starts that far in and layer 0 fills
    // the gap; for example, margingleft 32 on 200px bounds gives a 168px line.
    layerdrawable.setLayerInset(1, margingleft, 0, 0, 0); // divider色块缩近
    return layerdrawable;
  }

  /**
   * 创建一个具备可以自定义不同类型的viewType的decoration,这个需要配合使用 getItemViewType() 来使用
   */
  public static RecyclerView.ItemDecoration createAltDecoration(Context context) {
    // Registers the same keys and drawables as createDefaultDecoration.
    return ItemDecorations.vertical(context)
        .last(createSquareDrawable(context, 1))
        .type(ViewType.DEFAULT.ordinal(), createSquareDrawable(context, 1))
        .type(SampleViewType.SAMPLE2.ordinal(), createSquareDrawable(context, 1))
        .type(SampleViewType.SAMPLE1.ordinal(), createSquareDrawable(context, 1))
        .first(createSquareDrawable(context, 1))
        .create();
  }

  public static RecyclerView.ItemDecoration createVerticalDecorationAlt(Context context, boolean ifShowTop) {
    // Has the same body as createVerticalDecoration.
    VerticalItemDecoration.Builder builder = ItemDecorations.vertical(context).type(ViewType.DEFAULT.ordinal(), createBottomInsetDrawable(context, DensityUtils.dp2px(12.0F)));
    if (ifShowTop) builder = builder.first(createTopInsetDrawable(context, DensityUtils.dp2px(12.0F)));
    return builder.create();
  }

  public static RecyclerView.ItemDecoration createSpecialVerticalDecoration(Context context, boolean ifShowTop, boolean ifShowBottom) {
    // Types 0 and 1 each get a square in v1_bg sized DensityUtils.dp2px(12.0F), giving blocks of
    // spacing rather than lines; first and last are optional.
    VerticalItemDecoration.Builder builder = ItemDecorations.vertical(context).type(ViewType.DEFAULT.ordinal(), createSquareDrawableWithColor(context, DensityUtils.dp2px(12.0F), R.color.v1_bg))
        .type(ViewType.SPECIAL.ordinal(), createSquareDrawableWithColor(context, DensityUtils.dp2px(12.0F), R.color.v1_bg));

    if (ifShowTop) {
      builder = builder.first(createSquareDrawableWithColor(context, DensityUtils.dp2px(12.0F), R.color.v1_bg));
    }

    if (ifShowBottom) {
      builder = builder.last(createSquareDrawableWithColor(context, DensityUtils.dp2px(12.0F), R.color.v1_bg));
    }

    return builder.create();
  }

  /**
   * 顶部缩进
   * @param context  上下文
   * @param height     分隔线高度
   */
  public static Drawable createTopInsetDrawable(Context context, int height) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setSize(DensityUtils.dp2px(100.0F), height);
    drawable.setColor(ResUtils.getColor2(R.color.line_normal));

    GradientDrawable backgroundDrawable = new GradientDrawable();
    backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
    backgroundDrawable.setSize(DensityUtils.dp2px(100.0F), height);
    backgroundDrawable.setColor(ResUtils.getColor2(R.color.v1_bg));

    Drawable[] layers = new Drawable[2];
    layers[0] = drawable;
    layers[1] = backgroundDrawable;

    LayerDrawable layerdrawable = new LayerDrawable(layers);
    layerdrawable.setLayerInset(0, 0, 0, 0, 0); // 这个是整体缩进
    // Leaves only the top edge uncovered, so a 1px line_normal strip shows at the top.
    layerdrawable.setLayerInset(1, 0, 1, 0, 0); // divider色块缩近
    return layerdrawable;
  }

  /**
   * 创建一个grid模式的分隔线
   */
  public static RecyclerView.ItemDecoration createGridDecoration(Context context) {
    // This uses the horizontal builder rather than the vertical one of the list builders above,
    // with the same 1px drawables.
    return ItemDecorations.horizontal(context)
        .last(createSquareDrawable(context, 1))
        .type(ViewType.DEFAULT.ordinal(), createSquareDrawable(context, 1))
        .type(SampleViewType.SAMPLE2.ordinal(), createSquareDrawable(context, 1))
        .type(SampleViewType.SAMPLE1.ordinal(), createSquareDrawable(context, 1))
        .first(createSquareDrawable(context, 1))
        .create();
  }

  public static RecyclerView.ItemDecoration createSpecialDividerDecoration(Context context, boolean ifShowTop, boolean ifShowBottom) {
    // Types 0 and 1 get 1px v1_divider squares; first and last are optional.
    VerticalItemDecoration.Builder builder = ItemDecorations.vertical(context).type(ViewType.DEFAULT.ordinal(), createSquareDrawableWithColor(context, 1, R.color.v1_divider))
        .type(ViewType.SPECIAL.ordinal(), createSquareDrawableWithColor(context, 1, R.color.v1_divider));

    if (ifShowTop) {
      builder = builder.first(createSquareDrawableWithColor(context, 1, R.color.v1_divider));
    }

    if (ifShowBottom) {
      builder = builder.last(createSquareDrawableWithColor(context, 1, R.color.v1_divider));
    }

    return builder.create();
  }

  /**
   * 底部缩进
   * @param context  上下文
   * @param height     分隔线高度
   */
  public static Drawable createBottomInsetDrawable(Context context, int height) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setSize(DensityUtils.dp2px(100.0F), height);
    drawable.setColor(ResUtils.getColor2(R.color.line_normal));

    GradientDrawable backgroundDrawable = new GradientDrawable();
    backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
    backgroundDrawable.setSize(DensityUtils.dp2px(100.0F), height);
    backgroundDrawable.setColor(ResUtils.getColor2(R.color.v1_bg));

    Drawable[] layers = new Drawable[2];
    layers[0] = drawable;
    layers[1] = backgroundDrawable;

    LayerDrawable layerdrawable = new LayerDrawable(layers);
    layerdrawable.setLayerInset(0, 0, 0, 0, 0); // 这个是整体缩进
    // Insets top and bottom by 1px, so 1px line_normal strips show at both edges; for example, a
    // height of 24 leaves 22 rows of v1_bg between them.
    layerdrawable.setLayerInset(1, 0, 1, 0, 1); // divider色块缩近
    return layerdrawable;
  }

    /**
     * 创建一个列表样的分割线
     */
  public static RecyclerView.ItemDecoration createVerticalDecorationDefault(Context context) {
    // Passes true, so this variant always includes the top decoration.
    return createVerticalDecoration(context, true);
  }

    public static RecyclerView.ItemDecoration createNoDividerDecoration(Context context) {
        // Turns off only the first and last decorations; items of types 0 and 1 still get the 1px
        // v1_divider squares.
        return createSpecialDividerDecoration(context, false, false);
    }
}
