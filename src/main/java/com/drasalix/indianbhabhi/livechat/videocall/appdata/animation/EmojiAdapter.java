/*
 * Binds a list of bare emoji file names to image cells: each cell loads its asset through Glide,
 * and a tap hands the cell's position back to the hosting FakeVideoCall, which must map it to the
 * file. The list is kept as passed in, not copied.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata.animation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasalix.indianbhabhi.livechat.videocall.R;
import com.drasalix.indianbhabhi.livechat.videocall.appdata.FakeVideoCall;

import java.util.ArrayList;

/**
 * The emoji grid of the call screen: one image a file of assets/emojis; a tap picks it.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {
    private final Context context;
    private final ArrayList<String> emojis;

    public EmojiAdapter(Context context, ArrayList<String> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @NonNull
    @Override
    public EmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must itself be an ImageView, since it is cast to one and used as the
        // whole cell.
        return new EmojiHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.emoji_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final EmojiHolder holder, int position) {
        // The path is built from the bare name the same way ZeroGravityAnimation builds it, so
        // both show the same file.
        Glide.with(context).load("file:///android_asset/emojis/" + emojis.get(position)).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            // The position is read at tap time rather than captured at bind time, so it stays
            // right after cells are reused; the context must be a FakeVideoCall or the cast fails.
            @Override
            public void onClick(View v) {
                ((FakeVideoCall) context).emojiSelect(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    static class EmojiHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        EmojiHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
