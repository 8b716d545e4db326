package tunneljob;

/**
 * Something that can hold a TunnelJob.
 */
public interface TunnelJobOwner {}
