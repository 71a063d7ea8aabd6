/*
 * Lists vocabulary groups with a name, an icon found by resource name, and a line of per-kind
 * counts. Row taps and taps on the more-menu icon are sent to the listener along with the group
 * and its position. The adapter uses the caller's list directly and has no filtering. It also has
 * two standalone helpers: one returns a drawable given its name, and the other decodes a bitmap
 * from the app's assets using the adapter's context.
 */
package dictionary.english.lcmdictfreekuroapp.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class VocabularyGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private VocabularyGroupAdapterListener listener;
    private Context context;
    /**
     * The constructor replaces this empty initial list with the caller's list, which is used
     * without being copied.
     */
    private ArrayList<VocabularyGroup> mArrayList = new ArrayList<>();

    public VocabularyGroupAdapter(Context context, ArrayList<VocabularyGroup> mArrayList, VocabularyGroupAdapterListener listener) {
        this.context = context;
        this.mArrayList = mArrayList;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvName, tvNumber;
        public RelativeLayout rlItem;
        public ImageView ivIcon, ivMenuMore;

        public MyViewHolder(View view) {
            super(view);
            rlItem = (RelativeLayout) view.findViewById(R.id.rlItem);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivMenuMore = (ImageView) view.findViewById(R.id.ivMenuMore);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_vocabulary_group, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final VocabularyGroup vocabularyGroup = mArrayList.get(position);

            // The name is parsed as HTML, so any markup stored in it is rendered as formatting.
            myViewHolder.tvName.setText(Html.fromHtml(vocabularyGroup.getName()));
            // The count order is word, collocation, culture, thesaurus; for example, counts of 3,
            // 1, 0 and 2 show as "W: 3 - Co: 1 - Cu: 0 - Th: 2".
            myViewHolder.tvNumber.setText("W: " + vocabularyGroup.getWord() + " - Co: " + vocabularyGroup.getCollocation() + " - Cu: " + vocabularyGroup.getCulture() + " - Th: " + vocabularyGroup.getThesaurus());
            // getIdentifier returns 0 when there is no drawable with this name, in which case the
            // icon is left empty.
            int resId = context.getResources().getIdentifier(vocabularyGroup.getIcon(), "drawable", context.getPackageName());
            myViewHolder.ivIcon.setImageResource(resId);

            myViewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click_item(vocabularyGroup, position);
                }
            });

            myViewHolder.ivMenuMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the menu icon itself so the listener can anchor a popup to it.
                    listener.click_more(vocabularyGroup, position, myViewHolder.ivMenuMore);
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
     * Resolves a drawable by its resource name in the given context's package and loads it.
     */
    public Drawable getDrawable(Context c, String name) {
        final int resourceId = c.getResources().getIdentifier(name, "drawable",
                c.getPackageName());
        return c.getResources().getDrawable(resourceId);
    }

    /**
     * The path is relative to the assets root. If opening fails, the error is printed and the
     * stream stays null, so decoding is still attempted and the result comes from BitmapFactory.
     */
    public Bitmap ImageViaAssets(String path) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            // The stream is closed after decoding whether or not decoding succeeded, and an error
            // while closing is only printed.
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Callers subclass this abstract class to handle row taps and taps on the more-menu icon.
     */
    public static abstract class VocabularyGroupAdapterListener {
        public abstract void click_item(VocabularyGroup vocabularyGroup, int position);
        public abstract void click_more(VocabularyGroup vocabularyGroup, int position, ImageView view);
    }
}
