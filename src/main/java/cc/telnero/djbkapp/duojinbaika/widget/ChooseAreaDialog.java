/*
 * A dialog anchored to the bottom of the screen for picking a province, city and county from
 * nested ProvinceInfo data, shown as three linked lists. The Builder turns the data into text
 * lists for the first province and its first city, then build() binds three AreaAdapters directly
 * to those same list objects. Tapping a province refills the city and county lists in place;
 * tapping a city refills the counties; each change is followed by a notify call so the screen
 * updates. The confirm button works only after a province has been tapped. It then builds an
 * address string and ids, using -1 where a level is missing, and hands them with the dialog to
 * OnButtonClickListener.
 */
package cc.telnero.djbkapp.duojinbaika.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cc.telnero.djbkapp.R;
import cc.telnero.djbkapp.duojinbaika.bean.EducationInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ProfessionInfo;
import cc.telnero.djbkapp.duojinbaika.bean.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaDialog extends Dialog {
    public ChooseAreaDialog(@NonNull Context context) {
        super(context);
    }

    public ChooseAreaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window across the screen's width and anchors it to the bottom.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public static class Builder {
        private ChooseAreaDialog dialog;
        private Context mContext;
        private List<ProvinceInfo> mProvinceInfoList;
        private OnButtonClickListener mListener;

        // Tab -> 省，市，区
        private RecyclerView mRvProvince;
        private RecyclerView mRvCity;
        private RecyclerView mRvCounty;

        /**
         * These lists are shared with the adapters by reference. changeCity and changeCounty clear
         * and refill them rather than replacing them, so the adapters always read the current
         * data.
         */
        private List<String> mProvinceText;
        private List<String> mCityText;
        private List<String> mCountyText;

        AreaAdapter mProvinceAdapter;
        AreaAdapter mCityAdapter;
        AreaAdapter mCountyAdapter;

        //当前是否选中了省份
        private boolean isSelected = false;

        //当前省、市、区位置
        private int mCurrentProvince = 0;
        /**
         * -1 means the current province has no cities, or the current city has no counties. The
         * confirm handler then leaves that level out.
         */
        private int mCurrentCity = 0;
        private int mCurrentCounty = 0;

        private List<EducationInfo> mEducationInfoList;

        private List<ProfessionInfo> mProfessionInfoList;


        /**
         * The list must not be empty, and its first province must have at least one city, or
         * get(0) throws IndexOutOfBoundsException.
         */
        public Builder(Context context, List<ProvinceInfo> provinceInfoList) {
            mContext = context;
            mProvinceInfoList = provinceInfoList;

            mProvinceText = new ArrayList<>();
            mCityText = new ArrayList<>();
            mCountyText = new ArrayList<>();

            //获取省份信息
            for (ProvinceInfo provinceInfo : mProvinceInfoList) {
                mProvinceText.add(provinceInfo.getName());
            }

            //默认设置第一个省份的城市信息
            mCityText = new ArrayList<>();
            // The default lists match the index-0 defaults above, although no row is highlighted
            // yet, because each adapter starts with mCurPosition -1.
            for (ProvinceInfo.CityBean cityBean : provinceInfoList.get(0).getCity()) {
                mCityText.add(cityBean.getName());
            }

            //默认设置第一个省份的第一个城市的区域信息
            mCountyText = new ArrayList<>();
            for (ProvinceInfo.CityBean.CountyBean countyBean : provinceInfoList.get(0).getCity().get(0).getCounty()) {
                mCountyText.add(countyBean.getName());
            }
        }

        public ChooseAreaDialog build() {
            // Each build() creates a new dialog and new adapters, but they reuse the Builder's
            // text lists and selection state.
            dialog = new ChooseAreaDialog(mContext, R.style.CustomDialog_Bottom);

            View layout = View.inflate(mContext, R.layout.layout_choose_area, null);
            mRvProvince = layout.findViewById(R.id.rv_province);
            mRvCity = layout.findViewById(R.id.rv_city);
            mRvCounty = layout.findViewById(R.id.rv_country);


            mProvinceAdapter = new AreaAdapter(mContext, mProvinceText);
            mRvProvince.setAdapter(mProvinceAdapter);
            mRvProvince.setLayoutManager(new LinearLayoutManager(mContext));
            // Only a province tap sets isSelected, which unlocks the confirm button.
            mProvinceAdapter.setListener(new AreaAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    mCurrentProvince = position;
                    isSelected = true;
                    changeCity(position);
                }
            });
            mCityAdapter = new AreaAdapter(mContext, mCityText);
            mRvCity.setAdapter(mCityAdapter);
            mRvCity.setLayoutManager(new LinearLayoutManager(mContext));
            mCityAdapter.setListener(new AreaAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    mCurrentCity = position;
                    changeCounty(position);
                }
            });
            mCountyAdapter = new AreaAdapter(mContext, mCountyText);
            // A county tap only records the index; nothing depends on it.
            mCountyAdapter.setListener(new AreaAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    mCurrentCounty = position;
                }
            });
            mRvCounty.setAdapter(mCountyAdapter);
            mRvCounty.setLayoutManager(new LinearLayoutManager(mContext));

            TextView btnOk = layout.findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, province 2 whose city 0 has no counties leaves mCurrentCounty
                    // at -1, so addr is the province name plus the city name, and countyId stays
                    // -1.
                    if (!isSelected) {
                        Toast.makeText(mContext, "你尚未选择省份", Toast.LENGTH_SHORT).show();
                    } else {
                        int cityId = -1;
                        int countyId = -1;
                        ProvinceInfo provinceInfo = mProvinceInfoList.get(mCurrentProvince);
                        int provinceId = provinceInfo.getID();

                        String addr = provinceInfo.getName();

                        if (mCurrentCity != -1) {
                            ProvinceInfo.CityBean city = provinceInfo.getCity().get(mCurrentCity);
                            cityId = city.getID();
                            addr = addr + city.getName();

                            if (mCurrentCounty != -1) {
                                ProvinceInfo.CityBean.CountyBean county = city.getCounty().get(mCurrentCounty);
                                countyId = county.getID();
                                addr = addr + county.getName();
                            }
                        }
                        if (mListener != null) {
                            // The dialog is passed so the listener can dismiss it; nothing here
                            // dismisses it.
                            mListener.onConfirm(addr, provinceId, cityId, countyId, dialog);
                        }
                    }
                }
            });
            dialog.setContentView(layout);

            return dialog;
        }

        /**
         * Uses mCurrentCity, which the city listener sets just before this call, rather than the
         * position argument.
         */
        private void changeCounty(int position) {
            mCountyText.clear();
            // Reset first, so that a city with no counties ends with -1 instead of a stale index.
            mCurrentCounty = -1;

            List<ProvinceInfo.CityBean.CountyBean> countyList = mProvinceInfoList.get(mCurrentProvince).getCity().get(mCurrentCity).getCounty();
            if (countyList == null || countyList.size() == 0) {
                mCountyAdapter.notifyDataSetChanged();
            } else {
                for (ProvinceInfo.CityBean.CountyBean countyBean : countyList) {
                    mCountyText.add(countyBean.getName());
                }
                mCurrentCounty = 0;

                // Scrolls to the top and highlights row 0, so the default county chosen on the
                // line above is visible.
                mRvCounty.smoothScrollToPosition(0);
                mCountyAdapter.setCurPosition(0);
                mCountyAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Rebuilds both dependent lists for the chosen province and selects its first city and
         * that city's first county. For example, cities [A, B] where A has counties [x, y] give
         * city 0 and county 0, so confirm yields province + A + x.
         */
        private void changeCity(int position) {
            mCityText.clear();
            mCountyText.clear();

            mCurrentCity = -1;
            mCurrentCounty = -1;

            List<ProvinceInfo.CityBean> cityList = mProvinceInfoList.get(position).getCity();

            // With no cities, both lists stay empty and both indexes stay -1.
            if (cityList == null || cityList.size() == 0) {
                mCityAdapter.notifyDataSetChanged();
                mCountyAdapter.notifyDataSetChanged();
            } else {
                for (ProvinceInfo.CityBean city : cityList) {
                    mCityText.add(city.getName());
                }
                mCurrentCity = 0;

                mRvCity.smoothScrollToPosition(0);
                mCityAdapter.setCurPosition(0);
                mCityAdapter.notifyDataSetChanged();

                List<ProvinceInfo.CityBean.CountyBean> countyList = cityList.get(0).getCounty();
                if (countyList == null || countyList.size() == 0) {
                    mCountyAdapter.notifyDataSetChanged();
                } else {
                    for (ProvinceInfo.CityBean.CountyBean county : countyList) {
                        mCountyText.add(county.getName());
                    }
                    mCurrentCounty = 0;

                    mRvCounty.smoothScrollToPosition(0);
                    mCountyAdapter.setCurPosition(0);
                    mCountyAdapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * Returns this for chaining. It can be called before or after build(), because the
         * listener is read only when the button is clicked.
         */
        public Builder setListener(OnButtonClickListener listener) {
            this.mListener = listener;
            return this;
        }


        /**
         * A single-choice list over a string list it does not own; mCurPosition -1 means no row is
         * highlighted.
         */
        private static class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.Holder> {
            private Context mContext;
            private List<String> mStringList;
            private OnItemSelectedListener mListener;
            private int mCurPosition = -1;


            public AreaAdapter(Context context, List<String> stringList) {
                this.mContext = context;
                this.mStringList = stringList;
            }

            public void setListener(OnItemSelectedListener listener) {
                mListener = listener;
            }

            public void setCurPosition(int curPosition) {
                mCurPosition = curPosition;
            }

            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View layout = LayoutInflater.from(mContext).inflate(R.layout.item_area, parent, false);
                return new Holder(layout);
            }

            @Override
            public void onBindViewHolder(@NonNull final Holder holder, int position) {
                holder.mTitle.setText(mStringList.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, so it reflects the row's current position rather
                        // than the one captured when the row was bound.
                        mCurPosition = holder.getAdapterPosition();

                        if (mListener != null) {
                            mListener.onItemSelected(holder.getAdapterPosition());
                        }
                        // The listener runs first, so lists it refills are already updated. The
                        // full rebind then moves the highlight to the tapped row.
                        notifyDataSetChanged();
                    }
                });
                // Both branches set the colours because views are recycled; without the else, a
                // reused row would keep an old highlight.
                if (position == mCurPosition) {
                    holder.itemView.setBackgroundResource(R.drawable.bg_choose_area);
                    holder.mTitle.setTextColor(Color.WHITE);
                } else {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                    holder.mTitle.setTextColor(Color.BLACK);
                }
            }

            @Override
            public int getItemCount() {
                return mStringList.size();
            }

            public interface OnItemSelectedListener {
                void onItemSelected(int position);
            }

            class Holder extends RecyclerView.ViewHolder {
                TextView mTitle;

                Holder(View itemView) {
                    super(itemView);
                    mTitle = itemView.findViewById(R.id.tv_area);
                }
            }
        }

    }

    /**
     * cityId and countyId are -1 when the chosen province has no cities or the chosen city has no
     * counties.
     */
    public interface OnButtonClickListener {
        void onConfirm(String address, int provinceId, int cityId, int countyId, Dialog dialog);
    }
}
