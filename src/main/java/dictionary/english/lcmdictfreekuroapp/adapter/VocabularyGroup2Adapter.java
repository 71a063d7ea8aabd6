/*
 * Lists vocabulary groups, one row each showing the group name and an icon looked up by name among
 * the app's drawables. A tap on a row sends the group and its position to the listener. The
 * adapter keeps the list it was given and has no filtering.
 */
package dictionary.english.lcmdictfreekuroapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyGroup;

import java.util.ArrayList;

public class VocabularyGroup2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private VocabularyGroup2AdapterListener listener;
    private Context context;
    /**
     * This list is never copied, so the caller's list is the data source and changes to it appear
     * after a notify call.
     */
    private ArrayList<VocabularyGroup> mArrayList = new ArrayList<>();

    public VocabularyGroup2Adapter(Context context, ArrayList<VocabularyGroup> mArrayList, VocabularyGroup2AdapterListener listener) {
        this.context = context;
        this.mArrayList = mArrayList;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvName;
        public RelativeLayout rlItem;
        public ImageView ivIcon;

        public MyViewHolder(View view) {
            super(view);
            rlItem = (RelativeLayout) view.findViewById(R.id.rlItem);
            tvName = (TextView) view.findViewById(R.id.tvName);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_vocabulary_add_group_2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Rows map one to one onto the given list by position.
            final VocabularyGroup vocabularyGroup = mArrayList.get(position);

            // The name is parsed as HTML, so any markup stored in it is rendered as formatting.
            myViewHolder.tvName.setText(Html.fromHtml(vocabularyGroup.getName()));
            // Looks up a drawable whose resource name equals the group's icon string.
            // getIdentifier returns 0 when no such drawable exists, and the ImageView then shows
            // no image.
            int resId = context.getResources().getIdentifier(vocabularyGroup.getIcon(), "drawable", context.getPackageName());
            myViewHolder.ivIcon.setImageResource(resId);

            myViewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound.
                    listener.click_item(vocabularyGroup, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mArrayList == null ? 0 : mArrayList.size();
    }

    /**
     * Callers subclass this abstract class to handle row taps.
     */
    public static abstract class VocabularyGroup2AdapterListener {
        public abstract void click_item(VocabularyGroup vocabularyGroup, int position);
    }
}
