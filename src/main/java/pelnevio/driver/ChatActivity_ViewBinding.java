package pelnevio.driver;

import android.view.View;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import t0.a_2;

public class ChatActivity_ViewBinding implements Unbinder {
    public ChatActivity_ViewBinding(ChatActivity animator, View view) {
        // Same literal id as the @BindView and findViewById in ChatActivity. All three must change
        // together.
        animator.mRecyclerView= a_2.a(view, 2131362037, "field 'mRecyclerView'", ShimmerRecyclerView.class);
    }
}
