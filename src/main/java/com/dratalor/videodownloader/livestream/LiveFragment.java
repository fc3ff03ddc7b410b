/*
 * Screen that fetches a server state before a live stream can be watched. onCreateView inflates
 * the layout, wires the watch button to WatchClickListener and issues getServerState. A successful
 * result reaches onServerState through ServerStateFetchCallback and the ServerStateFetcher built
 * in onCreate. onServerState stores the state, which the click listener reads for the stream URL,
 * and hides visible_layout.
 */
package com.dratalor.videodownloader.livestream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.dratalor.videodownloader.Api.ApiClient;
import com.dratalor.videodownloader.Api.ServiceGenerator;
import com.dratalor.videodownloader.R;
import com.dratalor.videodownloader.models.ServerState;

public final class LiveFragment extends Fragment implements ServerStateContract.ServerStateCallback{
    /**
     * Package-visible so WatchClickListener can read it; it stays null until the server answers,
     * and a click before then does nothing.
     */
    ServerState serverState;
    private ServerStateFetcher presenter;
    private RelativeLayout visibleLayout;
    private AppCompatImageView imageView;
    private Button watchButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ServerStateFetcher(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        visibleLayout = view.findViewById(R.id.visible_layout);
        imageView = view.findViewById(R.id.image);
        watchButton = view.findViewById(R.id.watch_live);
        watchButton.setOnClickListener(new WatchClickListener(this));
        // The request is sent again each time the view is created.
        ServiceGenerator.createService(ApiClient.class).getServerState().a(new ServerStateFetchCallback(presenter));
        return view;
    }

    /**
     * Stores the state received from the server and hides the layout.
     * @param serverState state returned by the server
     */
    @Override
    public final void onServerState(ServerState serverState) {
        this.serverState = serverState;
        visibleLayout.setVisibility(View.GONE);
    }
}
