/*
 * A javax.inject Provider of Object that declares no members of its own.
 */
package provider;

public interface InstanceProvider extends javax.inject.Provider<Object> {}
