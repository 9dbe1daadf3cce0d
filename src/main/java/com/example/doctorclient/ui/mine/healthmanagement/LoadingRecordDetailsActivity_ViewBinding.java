/*
 * Connects LoadingRecordDetailsActivity's view fields to the views in its layout and later clears
 * them. The constructor looks up each id under a root view and assigns the typed result straight
 * into the activity's package-visible fields; unbind drops the activity and sets each of those
 * fields back to null. One binder covers one bind/unbind cycle, because a second unbind throws.
 * Ids come from three resource classes: the imported cn.rongcloud.rtc R for the toolbar,
 * com.lgh.huanglib for the title, and the app's own R for everything else.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.rtc.R;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this object keeps it and calls unbind
 * when the activity's views should be released.
 */
public class LoadingRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the binder as already used.
   */
  private LoadingRecordDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * The activity's content must already be set, or the required lookups below throw.
   */
  public LoadingRecordDetailsActivity_ViewBinding(LoadingRecordDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every binding is required. findRequiredViewAsType throws IllegalStateException, naming the
   * field given as the third argument, when an id is missing under source or the view found is not
   * of the given class. A layout lacking any one of these ids therefore makes construction fail
   * before any field is usable.
   */
  public LoadingRecordDetailsActivity_ViewBinding(LoadingRecordDetailsActivity target,
      View source) {
    this.target = target;

    // R here is the imported cn.rongcloud.rtc.R, not the app's R, so this lookup depends on that
    // class defining toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.lgh.huanglib.R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_weightdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_weightdp, "field 'tv_weightdp'", TextView.class);
    target.tv_bim = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_bim, "field 'tv_bim'", TextView.class);
    target.tv_bimdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_bimdp, "field 'tv_bimdp'", TextView.class);
    target.tv_bodyfat = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_bodyfat, "field 'tv_bodyfat'", TextView.class);
    target.tv_bodyfatdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_bodyfatdp, "field 'tv_bodyfatdp'", TextView.class);
    target.tv_muscle = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_muscle, "field 'tv_muscle'", TextView.class);
    target.tv_muscledp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_muscledp, "field 'tv_muscledp'", TextView.class);
    target.tv_moisture = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_moisture, "field 'tv_moisture'", TextView.class);
    target.tv_moisturedp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_moisturedp, "field 'tv_moisturedp'", TextView.class);
    target.tv_boneweight = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_boneweight, "field 'tv_boneweight'", TextView.class);
    target.tv_boneweightdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_boneweightdp, "field 'tv_boneweightdp'", TextView.class);
    target.tv_metabolism = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_metabolism, "field 'tv_metabolism'", TextView.class);
    // The id tv_Metabolismdp differs in case from the field tv_metabolismdp, so both names must be
    // kept exactly as written here. The assignments interleave value and dp views in an order
    // unlike the declarations; each line is independent, so the order does not matter.
    target.tv_metabolismdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_Metabolismdp, "field 'tv_metabolismdp'", TextView.class);
    target.tv_visceralfat = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_visceralfat, "field 'tv_visceralfat'", TextView.class);
    target.tv_visceralfatdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_visceralfatdp, "field 'tv_visceralfatdp'", TextView.class);
    target.tv_subcutaneousfat = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_subcutaneousfat, "field 'tv_subcutaneousfat'", TextView.class);
    target.tv_subcutaneousfatdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_subcutaneousfatdp, "field 'tv_subcutaneousfatdp'", TextView.class);
    target.tv_protein = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_protein, "field 'tv_protein'", TextView.class);
    target.tv_proteindp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_proteindp, "field 'tv_proteindp'", TextView.class);
    target.tv_skeletalmuscle = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_skeletalmuscle, "field 'tv_skeletalmuscle'", TextView.class);
    target.tv_bodybonemuscleweight = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_bodybonemuscleweight, "field 'tv_bodybonemuscleweight'", TextView.class);
    target.tv_bodybonemuscleweightdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_bodybonemuscleweightdp, "field 'tv_bodybonemuscleweightdp'", TextView.class);
    target.tv_fat = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_fat, "field 'tv_fat'", TextView.class);
    target.tv_fatdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_fatdp, "field 'tv_fatdp'", TextView.class);
    target.tv_fat_freeweight = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_fat_freeweight, "field 'tv_fat_freeweight'", TextView.class);
    target.tv_fat_freeweightdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_fat_freeweightdp, "field 'tv_fat_freeweightdp'", TextView.class);
    target.tv_musclemass = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_musclemass, "field 'tv_musclemass'", TextView.class);
    target.tv_musclemassdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_musclemassdp, "field 'tv_musclemassdp'", TextView.class);
    target.tv_proteinamount = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_proteinamount, "field 'tv_proteinamount'", TextView.class);
    target.tv_proteinamountdp = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_proteinamountdp, "field 'tv_proteinamountdp'", TextView.class);
    target.tv_obesitygrade = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_obesitygrade, "field 'tv_obesitygrade'", TextView.class);
    target.tv_bodyage = Utils.findRequiredViewAsType(source, com.example.doctorclient.R.id.tv_bodyage, "field 'tv_bodyage'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingRecordDetailsActivity target = this.target;
    // A second call fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means the binder no longer holds the activity, and
    // any later unbind reaches the exception above.
    this.target = null;

    // Once these are null, the activity no longer holds its views. Any later code that touches
    // these fields, such as a reply arriving after unbind, would hit a NullPointerException.
    target.toolbar = null;
    target.titleTv = null;
    target.tv_score = null;
    target.tv_weight = null;
    target.tv_weightdp = null;
    target.tv_bim = null;
    target.tv_bimdp = null;
    target.tv_bodyfat = null;
    target.tv_bodyfatdp = null;
    target.tv_muscle = null;
    target.tv_muscledp = null;
    target.tv_moisture = null;
    target.tv_moisturedp = null;
    target.tv_boneweight = null;
    target.tv_boneweightdp = null;
    target.tv_metabolism = null;
    target.tv_metabolismdp = null;
    target.tv_visceralfat = null;
    target.tv_visceralfatdp = null;
    target.tv_subcutaneousfat = null;
    target.tv_subcutaneousfatdp = null;
    target.tv_protein = null;
    target.tv_proteindp = null;
    target.tv_skeletalmuscle = null;
    target.tv_bodybonemuscleweight = null;
    target.tv_bodybonemuscleweightdp = null;
    target.tv_fat = null;
    target.tv_fatdp = null;
    target.tv_fat_freeweight = null;
    target.tv_fat_freeweightdp = null;
    target.tv_musclemass = null;
    target.tv_musclemassdp = null;
    target.tv_proteinamount = null;
    target.tv_proteinamountdp = null;
    target.tv_obesitygrade = null;
    target.tv_bodyage = null;
  }
}
