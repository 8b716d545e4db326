package callback;

/**
 * A server row binding whose taps a ServerClickHandler hands to the row's presenter.
 */
public interface OnServerClickListener {}
