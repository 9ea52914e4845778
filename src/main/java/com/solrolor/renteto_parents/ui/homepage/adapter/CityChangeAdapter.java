/*
 * Builds the city-switching list as one flat RecyclerView sequence of fixed slots. Position 0 is a
 * header and 1 the located city (cities[0]); 2 is a header and 3 the current city (cities[1]); 4
 * is a header and 5 to 13 the hot cities (cities[2] to cities[10]); 14 is a header, and after it
 * come all cities interleaved with letter rows. getItemViewType picks the row kind from the
 * position alone, createCityHolder inflates the matching layout, and bindCityHolder maps the
 * position back to an index into cities by subtracting the header and letter rows above it.
 * letterAnchors (position to letter) and letterPositions (letter to position) must describe the
 * same letter rows for those indexes to line up.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.MerchantCitiesResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.ChangeCityVH;

import java.util.List;
import java.util.Map;

/**
 * 切换城市适配器
 */
public class CityChangeAdapter extends RecyclerView.Adapter {

    /**
     * A flat list in display order, as the index arithmetic below assumes: index 0 is the located
     * city, 1 the current city, 2 to 10 the hot cities, and the rest the full lettered list.
     */
    private List<MerchantCitiesResponse.Result.Data.FillCity> cities;
    /**
     * Keyed by adapter position; a key marks that position as a letter row and supplies its text.
     */
    private Map<Integer, String> letterAnchors;
    /**
     * Maps each letter to the adapter position of its row. letterHeaderCount iterates it and
     * relies on ascending position order.
     */
    private Map<String, Integer> letterPositions;
    private CityClickListener listener;

    public CityChangeAdapter(List<MerchantCitiesResponse.Result.Data.FillCity> cities, Map<Integer, String> letterAnchors,
                             Map<String, Integer> letterPositions, CityClickListener listener) {
        this.cities = cities;
        this.letterAnchors = letterAnchors;
        this.letterPositions = letterPositions;
        this.listener = listener;
    }

    public ChangeCityVH createCityHolder(ViewGroup parent, int viewType) {
        ChangeCityVH holder;
        // viewType comes from getItemViewType: 1 is a header, 2 a city in the fixed sections, 3 a
        // city in the full list, and 4 a letter row.
        switch (viewType) {
            case 1:
                //城市列表的头部
                holder = new ChangeCityVH(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_change_city_anchor, null));
                break;
            case 2:
                //城市列表中的城市
                holder = new ChangeCityVH(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_change_city, null));
                break;
            case 3:
                //全部城市中的城市
                holder = new ChangeCityVH(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_change_city_whole, null));
                break;
            case 4:
                //城市列表中的字母
                holder = new ChangeCityVH(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_change_city_letter_anchor, null));
                break;
            default:
                throw new IllegalArgumentException("未知类型");

        }
        return holder;
    }

    public MerchantCitiesResponse.Result.Data.FillCity getCityItem(int position) {
        MerchantCitiesResponse.Result.Data.FillCity city;
        // Example: position 1 gives cities.get(0), and position 7, a hot city, gives
        // cities.get(4). Header positions are not city rows and must not be passed in; for
        // instance, position 0 would ask for index -4.
        if (position == 1) {
            city = locatedCity();
        } else if (position == 3) {
            city = currentCity();
        } else if (position < 14 && position > 4) {
            city = cityAfterCurrent(position);
        } else {
            city = cityAfterLetters(position);
        }
        return city;
    }

    //定位的城市
    private MerchantCitiesResponse.Result.Data.FillCity locatedCity() {
        return cities.get(0);
    }

    //当前的城市
    private MerchantCitiesResponse.Result.Data.FillCity currentCity() {
        return cities.get(1);
    }

    //热门城市中的城市
    private MerchantCitiesResponse.Result.Data.FillCity cityAfterCurrent(int position) {
        return cities.get(position - 3);
    }

    //按照首字母排列的城市
    private MerchantCitiesResponse.Result.Data.FillCity cityAfterLetters(int position) {
        // Example: with letter rows at 15 and 20, position 16 subtracts 4 headers plus 1 letter
        // and reads cities.get(11), the first entry after the hot cities, while position 21
        // subtracts 6 and reads cities.get(15).
        return cities.get(position - letterHeaderCount(position));
    }

    //位置之前的4个头部加上字母列的数量
    private int letterHeaderCount(int position) {
        int totalCount = 4;
        int count = 0;

        // The loop stops at the first letter whose row is at or after the position. If the map did
        // not iterate in ascending position order, letters above the position could go uncounted.
        for (String letter : letterPositions.keySet()) {
            int letterPosition = letterPositions.get(letter);
            if (position > letterPosition) {
                count++;
            } else {
                break;
            }
        }
        return totalCount + count;
    }

    public void bindCityHolder(ChangeCityVH holder, final int position) {
        switch (getItemViewType(position)) {
            case 1:
                //绑定头部
                holder.bindAnchor(headerTitle(position));
                break;
            case 2:
                //绑定城市
                holder.bindCity(getCityItem(position).name, position);
                break;
            case 3:
                //绑定全部城市中的城市
                holder.bindWholeCity(cityAfterLetters(position).name);
                break;
            case 4:
                //绑定字母列头部
                holder.bindLetter(letterTitle(position));
                break;

        }
        // Headers and letter rows get this handler too, so the listener can receive any position
        // and has to map it to a city itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCityClick(position);
                }
            }
        });
    }

    private String headerTitle(int position) {
        // Any position other than the four header positions gets an empty title.
        String title = "";
        switch (position) {
            case 0:
                title = "定位城市";
                break;
            case 2:
                title = "当前城市";
                break;
            case 4:
                title = "热门城市";
                break;
            case 14:
                title = "全部城市";
                break;
        }
        return title;
    }

    private String letterTitle(int position) {
        // Returns null for a position that is not a letter key.
        return letterAnchors.get(position);
    }


    /**
     * 城市多于11个时显示全部城市和字母列，否则最多显示前4项
     */
    @Override
    public int getItemCount() {
        // Example: 20 cities with 5 letters give 20 + 4 headers + 5 letter rows = 29 rows;
        // otherwise at most positions 0 to 3 are shown, two rows for each city present.
        return isLongList() ? cities.size() + 4 + letterAnchors.size()
                : hasCities() ? Math.min(4, cities.size() * 2) : 0;
    }

    private boolean isLongList() {
        // Indexes 0 to 10 fill the fixed slots, so 12 entries is the first size that leaves an
        // entry for the full-list section.
        return hasCities() && cities.size() >= 12;
    }

    private boolean hasCities() {
        return cities != null && cities.size() > 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters. Header positions are tested first, and every other position below 14 is a
        // city, so a letter key below 14 would never show as a letter. Positions after 14 that are
        // missing from letterAnchors are full-list cities.
        return isAnchor(position) ? 1 : isCityItem(position) ? 2 : isLetterItem(position) ? 4 : 3;
    }

    private boolean isAnchor(int position) {
        return position == 0 || position == 2 || position == 4 || position == 14;
    }

    private boolean isCityItem(int position) {
        return position < 14;
    }

    private boolean isLetterItem(int position) {
        return letterAnchors.containsKey(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCityHolder((ChangeCityVH) holder, position);
    }

    /**
     * 某个字母列的位置
     */
    public int getLetterPosition(String letter) {
        // A letter with no entry makes the unboxing throw NullPointerException.
        return letterPositions.get(letter);
    }

    /**
     * 重新定位
     */
    public void setLocatedCity(String name, String cityId) {
        if (cities == null || cities.size() == 0) return;
        // Edits the located-city entry in place and redraws only position 1, the row that shows
        // it.
        cities.get(0).name = name;
        cities.get(0).id = cityId;
        notifyItemChanged(1);
    }

    public interface CityClickListener {
        void onCityClick(int position);
    }
}
