package callbacks;

/**
 * The home screen, as MainActivity reaches it.
 */
public interface HomeCallback {}
