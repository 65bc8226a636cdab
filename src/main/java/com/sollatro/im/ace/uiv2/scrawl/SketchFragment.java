/*
 * Sets up the sketch screen's SketchView and links each control to it. Three horizontal lists pick
 * a brush, a line width or a preset colour and report back through the three selection interfaces.
 * A colour wheel, a size seek bar, undo/redo and an eraser checkbox change the same view directly.
 * The fragment listens on the default EventBus from onCreateView until onDestroyView. When event
 * 34001 arrives, save writes the drawing to a PNG file, hands the file's uri to DiaryAddActvt
 * inside a DiaryRough, and finishes the host activity.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.dranelia.higo.drawingboard.view.SketchView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.entity.Brush;
import com.sollatro.im.ace.data.entity.BrushColor;
import com.sollatro.im.ace.data.entity.BrushLine;
import com.sollatro.im.ace.data.entity.DiaryRough;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.ui.actvt.DiaryAddActvt;
import com.sollatro.im.ace.util.DataStore;
import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The sketch board of the scrawl screen: the SketchView with its brush, line and colour pickers,
 * undo, redo and eraser. On 下一步 (event 34001) the drawing is saved to a file and opens
 * DiaryAddActvt with it, as the album and camera sources do.
 */
public class SketchFragment extends Fragment implements BrushSelect, BrushColorSelect, BrushLineSelect {

    private SketchView sketchView;
    private ColorPickerHolder colorHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sketch, container, false);
        sketchView = (SketchView) view.findViewById(R.id.sketch_view);
        // ColorPickerHolder holds the views of the colour panel; the listeners below read its
        // fields.
        colorHolder = new ColorPickerHolder(view);

        List<Brush> brushes = Arrays.asList(new Brush(SketchView.BRUSH_BASE, R.mipmap.btn_scrawl, "铅笔"),
                new Brush(SketchView.BRUSH_CRAYON, R.mipmap.btn_scrawl, "蜡笔"),
                new Brush(SketchView.BRUSH_STAR, R.mipmap.statis_follow, "星星"),
                new Brush(SketchView.BRUSH_LEAF, R.mipmap.share, "叶子"),
                new Brush(SketchView.BRUSH_5, R.mipmap.left_more, "虚线"));
        // Every list scrolls horizontally, and its adapter calls back into this fragment when an
        // item is chosen.
        list(view, R.id.rv_brush, new BrushAdapter(brushes, this));
        List<BrushLine> lines = Arrays.asList(new BrushLine(4, R.mipmap.line_4), new BrushLine(8, R.mipmap.line_8),
                new BrushLine(16, R.mipmap.line_16), new BrushLine(24, R.mipmap.line_24));
        list(view, R.id.rv_brush_line, new BrushLineAdapter(lines, this));
        List<BrushColor> colors = new ArrayList<>();
        for (int color : new int[]{Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF4CAF50, Color.BLUE, 0xFF9C27B0}) {
            colors.add(new BrushColor(color));
        }
        list(view, R.id.rv_sketch_color, new BrushColorAdapter(colors, this));

        // Connecting the SV bar and opacity bar to the wheel means the colour reported to
        // onColorChanged already includes their saturation, value and alpha.
        colorHolder.strokeColorPicker.addSVBar(colorHolder.svbar);
        colorHolder.strokeColorPicker.addOpacityBar(colorHolder.opacitybar);
        colorHolder.strokeColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                sketchView.setStrokeColor(color);
            }
        });
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View picker = colorHolder.rlColorpicker;
                // The toggle shows or hides the picker panel.
                picker.setVisibility(picker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }, colorHolder.rlToggle);
        // The seek bar starts at the view's current stroke size, so the first change continues
        // from that value.
        colorHolder.strokeSeekbar.setProgress(sketchView.getStrokeSize());
        colorHolder.strokeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A size of at least 1 keeps the stroke visible when the bar is dragged to 0.
                sketchView.setSize(Math.max(1, progress), SketchView.STROKE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_undo) {
                    sketchView.undo();
                } else {
                    sketchView.redo();
                }
            }
        }, view.findViewById(R.id.tv_undo), view.findViewById(R.id.tv_redo));
        ((CompoundButton) view.findViewById(R.id.cb_eraser)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                sketchView.setMode(checked ? SketchView.ERASER : SketchView.STROKE);
            }
        });
        // Registration is paired with the unregister call in onDestroyView; registering twice on
        // the same bus would throw, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Puts the adapter on the RecyclerView found by id inside root, laid out as a horizontal,
     * non-reversed row.
     */
    private void list(View root, int id, RecyclerView.Adapter adapter) {
        RecyclerView rv = (RecyclerView) root.findViewById(id);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views go away means a later 34001 event can no longer reach
        // save with a released sketchView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onBrushSelected(int brush) {
        // Choosing a brush switches the view back to stroke mode, so drawing continues with the
        // brush even when the eraser was on.
        sketchView.setMode(SketchView.STROKE);
        sketchView.setBrush(brush);
    }

    @Override
    public void onColorSelected(int color) {
        sketchView.setStrokeColor(color);
        // Sets the picker's old centre colour as well, so the picker's reference colour follows
        // the preset just chosen.
        colorHolder.strokeColorPicker.setOldCenterColor(color);
    }

    @Override
    public void onBrushLineSelected(BrushLine brushLine) {
        sketchView.setSize(brushLine.id, SketchView.STROKE);
        // The line's id doubles as the stroke size. Moving the seek bar also fires
        // onProgressChanged, which sets the same size again.
        colorHolder.strokeSeekbar.setProgress(brushLine.id);
        colorHolder.strokeCircle.setImageResource(brushLine.icon);
    }

    public void onEventMainThread(MainEvent event) {
        // Checking for an attached activity matters because save uses getActivity to start the
        // next screen and to finish the current one.
        if (event.type == 34001 && getActivity() != null) {
            save();
        }
    }

    private void save() {
        Bitmap drawing = sketchView.getBitmap();
        // A null bitmap means there is nothing to save; the user gets a hint and the screen stays
        // open.
        if (drawing == null) {
            SMsg.show("先画点什么吧");
            return;
        }
        // The file name is the current time in milliseconds, inside the scrawl folder, which
        // resolvePath creates if needed.
        File file = new File(DataStore.resolvePath("scrawl", System.currentTimeMillis() + ".png"));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            drawing.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // If the write fails, the user is told, the method returns, and the screen stays open
            // so saving can be tried again.
            LogUtils.e(e);
            SMsg.show("保存失败，请重试");
            return;
        }
        Diary diary = new Diary();
        // A fake diary that only carries a creation time. DiaryAddActvt receives it inside the
        // DiaryRough together with the image uri.
        diary.setFake(true);
        diary.setCreateTime(System.currentTimeMillis());
        DiaryRough rough = new DiaryRough();
        rough.setDiary(diary);
        rough.setUriStr(Uri.fromFile(file).toString());
        startActivity(new android.content.Intent(getActivity(), DiaryAddActvt.class).putExtra("diaryrough", rough));
        // Finishing right after startActivity takes the sketch screen off the back stack, so Back
        // from the diary screen does not return to it.
        getActivity().finish();
    }
}
