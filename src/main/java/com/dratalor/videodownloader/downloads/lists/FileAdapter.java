/*
 * Shows a list of File objects as rows with a name and an icon, and forwards row taps to a
 * FileClickListener. The list starts empty and is replaced wholesale through setFiles, which
 * redraws every row. The inner FileViewHolder reads that same list by position when clicked, so a
 * tap always maps to the list most recently set.
 */
package com.dratalor.videodownloader.downloads.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratalor.videodownloader.R;
import com.dratalor.videodownloader.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileAdapter extends RecyclerView.Adapter {
    private FileClickListener listener;
    private List<File> files;
    private Context context;
    private LayoutInflater inflater;

    public FileAdapter(Context context, FileClickListener listener) {
        this.listener = listener;
        files = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        File file = files.get(position);
        // Names longer than 75 characters keep their first 72 plus "...", exactly 75 in all; an
        // 80-character name shows characters 0–71 and the dots, while a 75-character name shows
        // whole.
        if (file.getName().length() > 75) {
            fileViewHolder.nameView.setText(file.getName().substring(0, 72) + "...");
        } else {
            fileViewHolder.nameView.setText(file.getName());
        }

        // Utils.isVideoFile on the full path picks the platform play icon; every other file gets
        // musical_note.
        if (Utils.isVideoFile(file.getAbsolutePath())) {
            fileViewHolder.iconView.setImageDrawable(context.getResources().getDrawable(android.R.drawable.ic_media_play));
        } else {
            fileViewHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.musical_note));
        }
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    public final void setFiles(List<File> files) {
        // The caller's list itself is kept, so the owner's later clear and refill change what
        // getItemCount and onClick see; notifyDataSetChanged redraws all rows.
        this.files = files;
        notifyDataSetChanged();
    }




    final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        ImageView iconView;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            iconView = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // A null listener makes the tap do nothing; otherwise the file at the holder's current
            // position is passed on.
            if (listener != null)
                listener.onFileClicked(files.get(getAdapterPosition()));
        }
    }
}
