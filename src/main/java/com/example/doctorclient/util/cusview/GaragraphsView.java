/*
 * Builds one post paragraph in code: it inflates the title, note and delete controls into itself
 * and runs a 4-column image grid whose list holds the picked images followed by one add tile. When
 * the adapter's image callback fires, the picker is opened for the remaining slots. getData
 * collects both texts and the picked image paths into a DiarySectionInfo.
 */
package com.example.doctorclient.util.cusview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.SelectImagesAdapter;
import com.example.doctorclient.event.DiarySectionInfo;
import com.example.doctorclient.util.InterrogationImage;
import com.example.doctorclient.util.photo.PictureSelectorUtil;

import java.util.ArrayList;

/**
 * 发帖的一个段落：标题、内容和图片。
 * 选图的 requestCode 是本段落在父布局中的位置，图片上传成功后由页面调用 setPath 加进来。
 */
public class GaragraphsView extends LinearLayout {
    /**
     * Limit on picked images per paragraph; the add tile is not counted.
     */
    private static final int MAX_IMAGES = 9;

    private final LinearLayout parent;
    private final EditText etTitle;
    private final EditText etNote;
    private final TextView tvDelete;
    private final SelectImagesAdapter imagesAdapter;

    public GaragraphsView(Context context, Activity activity, LinearLayout parent) {
        super(context);
        this.parent = parent;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_garagraphs_view, this, true);
        etTitle = findViewById(R.id.et_paragraph_title);
        etNote = findViewById(R.id.et_paragraph_note);
        tvDelete = findViewById(R.id.tv_paragraph_delete);
        // The paragraph removes itself from the parent given at construction.
        tvDelete.setOnClickListener(v -> parent.removeView(this));

        ArrayList<InterrogationImage> images = new ArrayList<>();
        InterrogationImage add = new InterrogationImage();
        // The add tile stores a drawable id as its URL text and has type false, which keeps it out
        // of getImages.
        add.setUrl(String.valueOf(R.drawable.add_photo_big));
        add.setType(false);
        images.add(add);
        imagesAdapter = new SelectImagesAdapter(context, R.layout.item_release_image, images);
        imagesAdapter.setOnImageClickListener(() -> {
            // Free slots: with 7 images picked, left is 2 and the picker is asked for at most 2.
            int left = MAX_IMAGES - getImages().size();
            if (left <= 0) {
                ToastUtils.showShort("每段最多" + MAX_IMAGES + "张图片");
                return;
            }
            // The index is read at click time, so after an earlier paragraph is removed, later
            // paragraphs use their new positions as request codes.
            PictureSelectorUtil.selectImages(activity, left, parent.indexOfChild(this));
        });
        RecyclerView rvImages = findViewById(R.id.rv_paragraph_images);
        rvImages.setLayoutManager(new GridLayoutManager(context, 4));
        rvImages.setAdapter(imagesAdapter);
    }

    /**
     * 第一段不能删除
     */
    public void isGoneDeleView() {
        // Only hides the delete control; this class has no way to show it again.
        tvDelete.setVisibility(View.GONE);
    }

    /**
     * 加入一张已上传的图片（放在添加按钮前面）
     */
    public void setPath(String path) {
        InterrogationImage image = new InterrogationImage();
        image.setUrl(path);
        image.setType(true);
        // Inserting at the count of picked images puts the new one just before the add tile: with
        // 3 images it goes to position 3 and the tile moves to 4.
        imagesAdapter.getData().add(getImages().size(), image);
        imagesAdapter.notifyDataSetChanged();
    }

    public DiarySectionInfo getData() {
        DiarySectionInfo info = new DiarySectionInfo();
        info.setMaohao_flag(0);
        info.setTitle(etTitle.getText().toString());
        info.setThe_note(etNote.getText().toString());
        info.setThe_imgs(getImages());
        return info;
    }

    /**
     * Keeps only entries with type true, so the add tile is never returned; the result is a new
     * list of paths.
     */
    private ArrayList<String> getImages() {
        ArrayList<String> paths = new ArrayList<>();
        for (InterrogationImage image : imagesAdapter.getData()) {
            if (image.isType()) {
                paths.add(image.getUrl());
            }
        }
        return paths;
    }
}
