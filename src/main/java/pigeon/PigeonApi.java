/*
 * Gives each proxy instance a reference back to the ProxyRegistrar that created it.
 */
package pigeon;

public final class PigeonApi {
    public final ProxyRegistrar registrar;

    public PigeonApi(ProxyRegistrar registrar) {
        this.registrar = registrar;
    }
}
