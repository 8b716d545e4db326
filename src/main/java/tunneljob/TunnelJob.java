package tunneljob;

/**
 * Work bound to a tunnel while it is up; cleared when the tunnel leaves UP.
 */
public interface TunnelJob {}
