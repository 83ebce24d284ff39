/*
 * Declares a single method that injects dependencies into an App; SingletonC in App_HiltComponents
 * implements it.
 */
package net.quadetec.quadetec;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
