/*
 * Forwards a row tap to presenter.onItemClick with the server bound at click time; listener must
 * be an ItemServerBinding, and a tap is ignored while presenter or server is null.
 */
package callback;

import android.view.View;

import app.ui.binding.ItemServerBinding;

/**
 * A tap on a server row: the row's presenter hears of the row's server.
 */
public final class ServerClickHandler implements View.OnClickListener {
    private final OnServerClickListener listener;

    public ServerClickHandler(OnServerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ItemServerBinding binding = (ItemServerBinding) listener;
        if (binding.presenter != null && binding.server != null) {
            binding.presenter.onItemClick(binding.server);
        }
    }
}
