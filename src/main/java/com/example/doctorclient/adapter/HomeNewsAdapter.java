/*
 * Builds the home screen list: row 0 is a header with the banner, the doctor's profile,
 * pending-work counters and shortcut buttons, and every later row is one news item. setData and
 * addListData store the header data and news list and refresh the RecyclerView, which then calls
 * getItemViewType, onCreateViewHolder and onBindViewHolder for each row. The header reads
 * doctIndexDto, and the news rows read list with a one-row offset for the header. Header clicks
 * either open an activity or pass 1, 2 or 3 to the FragmentChangeListener. The header also
 * registers with the default EventBus and reacts to String events that control the banner.
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.event.BannerDto;
import com.example.doctorclient.event.DoctIndexDto;
import com.example.doctorclient.event.DoctorBean;
import com.example.doctorclient.event.HomeAskInfoBean;
import com.example.doctorclient.event.HomeDataBean;
import com.example.doctorclient.event.NewsDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.home.LiveVideoActivity;
import com.example.doctorclient.ui.home.NewsActivity;
import com.example.doctorclient.ui.knowledgebase.KnowledgeBaseActivity;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.mine.HomePageActivity;
import com.example.doctorclient.ui.mine.InvitationsActivity;
import com.example.doctorclient.ui.mine.MyDoctorTeamActivity;
import com.example.doctorclient.ui.mine.prescription.MyPrescriptionActivity;
import com.example.doctorclient.ui.searchbytype.SearchByTypeActivity;
import com.example.doctorclient.util.BannerImageLoader;
import com.example.doctorclient.util.FragmentChangeListener;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.data.MySp;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 首页数据adapter
 */

public class HomeNewsAdapter extends RecyclerView.Adapter{

    /**
     * Row type codes: getItemViewType returns TYPE_HEAD only for position 0 and TYPE_CONTENT for
     * every other position.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;
    /**
     * Kept as an Activity, not a plain Context, because the search shortcut calls
     * startActivityForResult on it.
     */
    private Activity context;

    /**
     * News items shown below the header. Adapter position p shows list.get(p - 1).
     */
    private ArrayList<NewsDto> list=new ArrayList<>();
    /**
     * Header data. When it or its getData() is null, the header is drawn in its logged-out state.
     */
    private DoctIndexDto doctIndexDto;

    /**
     * Receives the codes 1, 2 or 3 from header clicks. It may be null, so every call site checks
     * it first.
     */
    private FragmentChangeListener mListener;

    public HomeNewsAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, sets the listener and header data,
     * and redraws every row.
     */
    public void setData(ArrayList<NewsDto> mList,DoctIndexDto doctIndexDto,FragmentChangeListener listener) {
        list = mList;
        mListener=listener;
        this.doctIndexDto=doctIndexDto;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list object setData last stored, so the caller's list grows too. The
     * header data is replaced, the listener is left unchanged, and all rows are redrawn.
     */
    public void addListData(ArrayList<NewsDto> mList,DoctIndexDto doctIndexDto) {
        this.doctIndexDto=doctIndexDto;
        list.addAll(mList);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The header and news rows use different layouts and different holder classes, which
        // onBindViewHolder tells apart with instanceof.
        if(viewType==TYPE_HEAD){
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_headview_layout, parent, false);
            return new HeadHolder(view);

        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_home_news, parent, false);
            return new ContentHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // On each bind, a header section is updated only when its part of the data is non-null, so
        // a missing section keeps whatever it showed before.
        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            if(doctIndexDto!=null&&doctIndexDto.getData()!=null){
                HomeDataBean data = doctIndexDto.getData();
                if(data.getBanner()!=null){
                    headHolder.setBannerData(data.getBanner());
                }
                if(data.getDoctor()!=null){
                    headHolder.setDoctorData(data.getDoctor());
                }
                if (data.getAsk_info()!=null){
                    headHolder.setHomeData(data.getAsk_info());
                }
            }else {
                // With no header data at all, the header is reset to the logged-out look.
                headHolder.setNoLogin();
            }

        } else if (holder instanceof ContentHolder) {
            ContentHolder contentHolder = (ContentHolder) holder;
            // Removes the header offset. For example, with 3 news items the adapter has 4 rows,
            // and position 2 maps to list index 1.
            int pos = position - 1;
            // With no image any pending load is cancelled and the view is cleared, so a recycled
            // holder does not show the previous item's picture.
            if(list.get(pos).getThe_img()!=null){
                // Utilt.getImageUrl turns the stored image value into the URL passed to Glide.
                Glide.with(context)
                        .load(Utilt.getImageUrl(list.get(pos).getThe_img()))
                        .into(contentHolder.iv_item_news_image);
            }else {
                Glide.with(context).clear(contentHolder.iv_item_news_image);
                contentHolder.iv_item_news_image.setImageDrawable(null);
            }

            contentHolder.tv_item_news_title.setText(list.get(pos).getThe_title());
            contentHolder.tv_item_news_content.setText(list.get(pos).getShow_text());
            // The listener captures the list index, not the item, so it reads list.get(pos) when
            // tapped. WebActivity receives that item's IUID under the key "uuid".
            contentHolder.ll_item_news.setOnClickListener(v -> {
                Intent intent=new Intent(context, WebActivity.class);
                intent.putExtra("uuid",list.get(pos).getIUID());
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header.
        return list.size() + HEAD_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header. All other rows are news items.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * Same test as getItemViewType: true only for position 0.
     */
    public boolean isHead(int position){
       if(position==0){
           return true;
       }else {
           return false;
       }
    }



    //head部分


    private static final int HEAD_COUNT = 1; //头部个数

     /**
      * Header view holder. It is an inner class, so it reads the adapter's context and mListener,
      * and it handles clicks on all of its shortcut views itself.
      */
     public class HeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         Banner bannerImages;
         RoundImageView homeMinePicture;
         RoundImageView home_ask_img1;
         RoundImageView home_ask_img2;
         RoundImageView home_read_img1;
         RoundImageView home_read_img2;
         TextView tv_user_name;
         TextView tv_user_position;
         TextView tv_user_hospital;
         TextView tv_user_hospital_leve;
         TextView tv_toitems;
         LinearLayout ll_toitems;
         TextView tv_ask_count;
         TextView tv_read_count;
         TextView tv_read_count1;
         TextView tv_read_count2;
         LinearLayout ll_to_deal_with;
         LinearLayout rl_home_ask;
         LinearLayout ll_more_Information;
         /**
          * The list last passed to setBannerData, kept so a banner click can look up the tapped
          * item by position.
          */
         ArrayList<BannerDto> bannerList;
          public HeadHolder(View itemView) {
              super(itemView);
              //轮播图
              bannerImages=itemView.findViewById(R.id.banner_home_images);
              //头像
              homeMinePicture = itemView.findViewById(R.id.home_mine_picture);
              //咨询对方头像
              home_ask_img1=itemView.findViewById(R.id.home_ask_img1);
              //咨询对方头像
              home_ask_img2=itemView.findViewById(R.id.home_ask_img2);
              //阅片医生头像1
              home_read_img1=itemView.findViewById(R.id.home_read_img1);
              //阅片医生头像2
              home_read_img2=itemView.findViewById(R.id.home_read_img2);

              tv_user_name=itemView.findViewById(R.id.tv_user_name);
              tv_user_position=itemView.findViewById(R.id.tv_user_position);
              tv_user_hospital_leve=itemView.findViewById(R.id.tv_user_hospital_leve);
              tv_toitems=itemView.findViewById(R.id.tv_toitems);
              ll_toitems=itemView.findViewById(R.id.ll_toitems);
              tv_ask_count=itemView.findViewById(R.id.tv_ask_count);
              tv_read_count=itemView.findViewById(R.id.tv_read_count);
              tv_read_count1=itemView.findViewById(R.id.tv_read_count1);
              tv_read_count2=itemView.findViewById(R.id.tv_read_count2);
              tv_user_hospital=itemView.findViewById(R.id.tv_user_hospital);
              ll_to_deal_with=itemView.findViewById(R.id.ll_to_deal_with);
              rl_home_ask=itemView.findViewById(R.id.rl_home_ask);
              ll_more_Information=itemView.findViewById(R.id.ll_more_Information);




              // Every shortcut view, the avatar and the two waiting-item rows route clicks to
              // onClick below. After that the holder registers itself with the default EventBus,
              // so it starts receiving the String events handled below.
              itemView.findViewById(R.id.ll_patient_list).setOnClickListener(this);
              itemView.findViewById(R.id.ll_list_consults).setOnClickListener(this);
              itemView.findViewById(R.id.ll_prescription_list).setOnClickListener(this);
              itemView.findViewById(R.id.ll_my_team).setOnClickListener(this);
              itemView.findViewById(R.id.ll_video).setOnClickListener(this);
              itemView.findViewById(R.id.ll_knowledge_base).setOnClickListener(this);
              itemView.findViewById(R.id.ll_personal_center).setOnClickListener(this);
              itemView.findViewById(R.id.ll_invite_users).setOnClickListener(this);
              itemView.findViewById(R.id.home_search).setOnClickListener(this);
              itemView.findViewById(R.id.ll_more_Information).setOnClickListener(this);
              itemView.findViewById(R.id.home_mine_picture).setOnClickListener(this);
              itemView.findViewById(R.id.rl_weget_back).setOnClickListener(this);
              itemView.findViewById(R.id.rl_waiting_consult).setOnClickListener(this);
              itemView.findViewById(R.id.rl_weget_back).setOnClickListener(this);

              //注册EventBus
              EventBus.getDefault().register(HeadHolder.this);

          }

         /**
          * EventBus delivers every posted String to all four subscriber methods on the main
          * thread. Each method acts only on its own exact text, and this one stops delivery to the
          * holder.
          */
         @Subscribe(threadMode = ThreadMode.MAIN)
         public void onUnregisterHmoeBnner(String banner) {
             if(banner!=null&&!banner.isEmpty()&&banner.equals("BannerDataUnregister")) {
                 EventBus.getDefault().unregister(HeadHolder.this);
             }
         }

         /**
          * Restarts banner auto play when "startBnnerAutoPlay" is posted.
          */
         @Subscribe(threadMode = ThreadMode.MAIN)
         public void startAutoPlay(String msg) {
             if(msg!=null&&!msg.isEmpty()&&msg.equals("startBnnerAutoPlay")) {
                 bannerImages.startAutoPlay();
             }
         }

         /**
          * Stops banner auto play when "stopBnnerAutoPlay" is posted.
          */
         @Subscribe(threadMode = ThreadMode.MAIN)
         public void onstopAutoPlay(String msg) {
             if(msg!=null&&!msg.isEmpty()&&msg.equals("stopBnnerAutoPlay")) {
                 bannerImages.stopAutoPlay();
             }
         }

         /**
          * Releases the banner when "onReleaseBanner" is posted.
          */
         @Subscribe(threadMode = ThreadMode.MAIN)
         public void onReleaseBanner(String msg) {
             if(msg!=null&&!msg.isEmpty()&&msg.equals("onReleaseBanner")) {
                 bannerImages.releaseBanner();
             }
         }

          /**
           * Configures the banner with the image list, a 5000 ms (5 s) delay between slides and
           * auto play, then calls start once all settings are in place. The click listener is
           * attached afterwards.
           */
          private void setBannerData(ArrayList<BannerDto> mList) {
              bannerList=mList;
              //设置图片加载器
              bannerImages.setImageLoader(new BannerImageLoader())
                      //设置图片集合
                      .setImages(mList)
                      //设置banner动画效果
                      .setBannerAnimation(Transformer.Default)
                      //设置指示器样式
                      .setBannerStyle(1)
                      //设置是否自动轮播（不设置则默认自动）
                      .isAutoPlay(true)
                      //设置轮播时间
                      .setDelayTime(5000)
                      //banner设置方法全部调用完毕时最后调用
                      .start();

              // 设置点击事件
              bannerImages.setOnBannerListener(position -> {
                  // The click position is used directly as an index into bannerList.
                  if(bannerList!=null&&!bannerList.isEmpty()) {
                      BannerDto bannerListBean = bannerList.get(position);
                      // Only items whose getUrl_flag() is 1 open WebActivity, with the item's URL
                      // under "url" and "isFlag" set to true. Any other flag value makes the tap
                      // do nothing.
                      if(bannerListBean.getUrl_flag()==1) {
                          Intent intent=new Intent();
                          intent.setClass(context, WebActivity.class);
                          intent.putExtra("url",bannerListBean.getThe_url());
                          intent.putExtra("isFlag",true);
                          context.startActivity(intent);
                      }
                  }
              });
          }

         /**
          * Fields that are null leave the old text in place; the labels view is made visible here
          * and hidden again only by setNoLogin.
          */
         private void setDoctorData(DoctorBean data) {
              // A null DoctorBean changes nothing in the header.
              if(data!=null){
                  if(data.getPerson_img()!=null){
                      setImage(data.getPerson_img(),homeMinePicture);
                  }
                  if(data.getName()!=null){
                      tv_user_name.setText(data.getName());
                  }
                  if(data.getThe_level()!=null){
                      tv_user_position.setText(data.getThe_level());
                  }
                  // An empty label string is treated like null, so the previous text and
                  // visibility stay as they are.
                  if(data.getLables()!=null&&!data.getLables().isEmpty()){
                      tv_user_hospital_leve.setVisibility(View.VISIBLE);
                      tv_user_hospital_leve.setText(data.getLables());

                  }
                  if(data.getHospital()!=null){
                      tv_user_hospital.setText(data.getHospital());
                  }

              }
          }

         /**
          * Shows the ask section and the to-deal-with section, then fills the counters and up to
          * two avatars for each group.
          */
         private void setHomeData(HomeAskInfoBean data) {
              if(data!=null){
                  rl_home_ask.setVisibility(View.VISIBLE);
                  ll_to_deal_with.setVisibility(View.VISIBLE);
                  // The total of ask and read counts is shown when positive, and any sum of zero
                  // or less shows "0". For example, 2 asks and 3 reads show "5".
                  if((data.getAsk_count()+data.getRead_count())>0){
                      tv_toitems.setText((data.getAsk_count()+data.getRead_count())+"");
                  }else {
                      tv_toitems.setText("0");
                  }

                  tv_ask_count.setText(data.getAsk_count()+"");
                  tv_read_count.setText(data.getRead_count()+"");

                  // No avatars hides both image views. One avatar shows only the first view. Two
                  // or more fill both views, and any avatars after the second are not shown.
                  if(data.getAsk_img()!=null&&data.getAsk_img().size()>0){
                      if(data.getAsk_img().size()==1){
                          home_ask_img1.setVisibility(View.VISIBLE);
                          home_ask_img2.setVisibility(View.GONE);
                          setImage(data.getAsk_img().get(0),home_ask_img1);
                      }else {
                          home_ask_img1.setVisibility(View.VISIBLE);
                          home_ask_img2.setVisibility(View.VISIBLE);
                          setImage(data.getAsk_img().get(0),home_ask_img1);
                          setImage(data.getAsk_img().get(1),home_ask_img2);
                      }
                  }else {
                      home_ask_img1.setVisibility(View.GONE);
                      home_ask_img2.setVisibility(View.GONE);
                  }
                  // Read entries follow the same rule as asks, but each entry also carries a read
                  // number that is shown beside its avatar.
                  if(data.getRead_img()!=null&&data.getRead_img().size()>0){
                      if(data.getRead_img().size()==1){
                          home_read_img1.setVisibility(View.VISIBLE);
                          tv_read_count1.setVisibility(View.VISIBLE);
                          home_read_img2.setVisibility(View.GONE);
                          tv_read_count2.setVisibility(View.GONE);
                          setImage(data.getRead_img().get(0).getTo_user_img(),home_read_img1);
                          tv_read_count1.setText(data.getRead_img().get(0).getRead_num()+"");
                      }else {
                          home_read_img1.setVisibility(View.VISIBLE);
                          tv_read_count1.setVisibility(View.VISIBLE);
                          home_read_img2.setVisibility(View.VISIBLE);
                          tv_read_count2.setVisibility(View.VISIBLE);
                          setImage(data.getRead_img().get(0).getTo_user_img(),home_read_img1);
                          setImage(data.getRead_img().get(1).getTo_user_img(),home_read_img2);
                          tv_read_count1.setText(data.getRead_img().get(0).getRead_num()+"");
                          tv_read_count2.setText(data.getRead_img().get(1).getRead_num()+"");

                      }
                  }else {
                      home_read_img1.setVisibility(View.GONE);
                      tv_read_count1.setVisibility(View.GONE);
                      home_read_img2.setVisibility(View.GONE);
                      tv_read_count2.setVisibility(View.GONE);
                  }
              }
          }

         /**
          * Loads an avatar into a RoundImageView. Strings without "http" are treated as relative
          * paths.
          */
         private void setImage(String imgUrl,RoundImageView roundImageView) {
             if (imgUrl!=null&&!imgUrl.isEmpty()) {
                 // For example, a value of "a/b.png" becomes WebUrlUtil.IMG_URL + "a/b.png". Null
                 // or empty values are passed to Glide unchanged.
                 if (!imgUrl.contains("http")) {
                     imgUrl = WebUrlUtil.IMG_URL + imgUrl;
                 }
             }
             // Only onResourceReady is overridden, so the view changes only after a drawable has
             // finished loading.
             Glide.with(context)
                     .load(imgUrl)
                     .centerCrop()
                     .placeholder(R.mipmap.doctor_img_nolog)
                     .error(R.mipmap.doctor_img_nolog)
                     .dontAnimate()
                     .into(new SimpleTarget<Drawable>() {
                         @Override
                         public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                             roundImageView.setImageDrawable(resource);
                         }
                     });
         }
          /**
           * Decides between opening the login screen, passing a code to mListener, or starting an
           * activity for the clicked view.
           */
          @Override
          public void onClick(View v) {
              Intent intent;
              //如果没有登录
              if (v.getId()!=R.id.ll_knowledge_base&&v.getId()!=R.id.home_search&&v.getId()!=R.id.ll_more_Information){
                  if(!MySp.iSLoginLive(context)){
                      intent=new Intent(context, LoginActivity.class);
                      context.startActivity(intent);
                      return;
                  }
              }
              // Patient list and rl_weget_back pass 1 to the listener, the consult list and
              // waiting consults pass 2, and the avatar passes 3. These cases leave intent null,
              // so no activity starts.
              switch (v.getId()){
                  case R.id.ll_patient_list:
                  case R.id.rl_weget_back:
                      if(mListener!=null){
                          mListener.onFragmentChange(1);
                      }
                      intent=null;
                      break;
                  case R.id.ll_list_consults:
                  case R.id.rl_waiting_consult:
                      if(mListener!=null){
                          mListener.onFragmentChange(2);
                      }
                      intent=null;
                      break;

                  case R.id.ll_prescription_list:
                      intent=new Intent(context, MyPrescriptionActivity.class);
                      break;
                  case R.id.ll_my_team:
                      intent=new Intent(context, MyDoctorTeamActivity.class);
                      break;
                  case R.id.ll_video:
                      intent=new Intent(context, LiveVideoActivity.class);
                      break;
                  case R.id.ll_knowledge_base:
                      intent=new Intent(context, KnowledgeBaseActivity.class);
                      break;
                  case R.id.ll_personal_center:
                      intent=new Intent(context, HomePageActivity.class);
                      break;
                  case R.id.ll_invite_users:
                      intent=new Intent(context, InvitationsActivity.class);
                      break;
                  case R.id.ll_more_Information:
                      intent=new Intent(context, NewsActivity.class);
                      break;
                  case R.id.home_mine_picture:
                      if(mListener!=null){
                          mListener.onFragmentChange(3);
                      }
                      intent=null;
                      break;
                  // Search starts with request code 1 and returns at once, so the plain
                  // startActivity below does not launch it a second time.
                  case R.id.home_search:
                      //搜索页面
                      intent=new Intent(context, SearchByTypeActivity.class);
                      context.startActivityForResult(intent,1);
                      return;
                  default:
                      intent=null;
              }
              // Null here means the click was handled through mListener or matched no case.
              if(intent!=null){
                  context.startActivity(intent);
              }
          }

         /**
          * Logged-out header: it hides the ask and to-deal-with sections and the labels, sets
          * greeting text, and shows the default avatar.
          */
         private void setNoLogin() {
             rl_home_ask.setVisibility(View.GONE);
             ll_to_deal_with.setVisibility(View.GONE);
             tv_user_name.setText("您好");
             tv_user_position.setText("");
             tv_user_hospital_leve.setVisibility(View.GONE);
             tv_user_hospital.setText("欢迎来到安康医院");
             homeMinePicture.setImageDrawable(context.getResources().getDrawable(R.mipmap.doctor_img_nolog));
         }
     }


    /**
     * Holds the image, title and text views of a news row, plus the whole-row layout that takes
     * the tap.
     */
    private  class ContentHolder extends RecyclerView.ViewHolder {

        TextView tv_item_news_title;
        TextView tv_item_news_content;
        LinearLayout ll_item_news;
        RoundImageView iv_item_news_image;
        public ContentHolder(@NonNull View itemView) {
            super(itemView);
            ll_item_news=itemView.findViewById(R.id.ll_item_news);
            iv_item_news_image=itemView.findViewById(R.id.iv_item_news_image);
            tv_item_news_title=itemView.findViewById(R.id.tv_item_news_title);
            tv_item_news_content=itemView.findViewById(R.id.tv_item_news_content);
        }
    }

}
