/*
 * Shows a filterable list of top words with endless scrolling. A scroll listener on the given
 * RecyclerView asks the OnLoadMoreListener for more once the last visible row nears the end. A
 * null entry in the list renders as a loading row with a spinner. The caller must call setLoaded
 * after each page arrives, or no further request is made. The type string chooses which of two
 * values each row shows beside the word, and the filter does a case-insensitive prefix match like
 * the list's other search filter.
 */
package dictionary.english.lcmdictfreekuroapp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.listener.OnLoadMoreListener;
import dictionary.english.lcmdictfreekuroapp.model.TopInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Top;

import java.util.ArrayList;

public class SearchTopWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private ArrayList<Top> mArrayList = new ArrayList<>();
    private Context context;
    public ArrayList<Top> mFilteredList = new ArrayList<>();
    private TopWordAdapterListener listener;
    private TopInterator topInterator;
    //load more
    private final int VIEW_TYPE_ITEM = 0;
    /**
     * getItemViewType returns only these two values: a null entry maps to loading and any other
     * entry to an item.
     */
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener mOnLoadMoreListener;

    private boolean isLoading;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private String type;
    private RecyclerView recyclerList;

    /**
     * The RecyclerView must already have a LinearLayoutManager, or the cast below throws
     * ClassCastException.
     */
    public SearchTopWordAdapter(Context context, ArrayList<Top> list, String type, RecyclerView recyclerList, TopWordAdapterListener listener) {
        this.context = context;
        this.mArrayList = list;
        this.mFilteredList = list;
        this.listener = listener;
        this.type = type;
        this.recyclerList = recyclerList;
        topInterator = new TopInterator(context);

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerList.getLayoutManager();
        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The manager's count comes from this adapter, so a loading row at the end is
                // included.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Triggers when the last visible row is within 5 of the end, e.g. 40 rows with row
                // 35 visible gives 40 <= 40. isLoading holds further requests until setLoaded.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    isLoading = true;
                    // isLoading is set even with no listener attached, so nothing more fires until
                    // setLoaded.
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Any view type other than these two yields a null holder.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_search__top_word, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_more_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder holder1 = (MyViewHolder) holder;

            final Top word = mFilteredList.get(position);
            holder1.tvWord.setText(word.getWord());

            // Type "S" shows the S value; any other type shows the W value.
            if (type.equals("S")) {
                holder1.tvType.setText(word.getS());
            } else {
                holder1.tvType.setText(word.getW());
            }

            holder1.lnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click_item(word, position);
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The spinner runs indeterminately, since loading progress is unknown.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A caller shows the spinner by appending null to the list and removes it when data
        // arrives.
        return mFilteredList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public void setLoaded() {
        // Re-arms the scroll trigger; call it after the new page and notifyDataSetChanged.
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvWord;
        public TextView tvType;
        public LinearLayout lnItem;

        public MyViewHolder(View view) {
            super(view);

            tvWord = view.findViewById(R.id.tvWord);
            tvType = view.findViewById(R.id.tvType);
            lnItem = view.findViewById(R.id.lnItem);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Upper-casing both sides makes the match case-insensitive, e.g. "th" matches
                // "The".
                String word = charSequence.toString().toUpperCase();

                // An empty query restores the full list instance itself, not a copy. The shown
                // list is only replaced in publishResults, on the UI thread.
                ArrayList<Top> filteredList;
                if (word.isEmpty()) {
                    filteredList = mArrayList;
                } else {
                    filteredList = new ArrayList<>();
                    for (Top top : mArrayList) {
                        // The null loading row is no word and never matches.
                        if (top != null && top.getWord().toUpperCase().startsWith(word)) {
                            filteredList.add(top);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilteredList = (ArrayList<Top>) filterResults.values;
                notifyDataSetChanged();
                // With an empty query the full list is restored, so a pending null loading row is
                // counted in the size.
                listener.check_filter(mFilteredList.size());
            }
        };
    }

    public static abstract class TopWordAdapterListener {
        public abstract void click_item(Top word, int position);

        public abstract void check_filter(int size);

    }
}
