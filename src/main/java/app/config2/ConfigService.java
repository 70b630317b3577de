/*
 * In LocalConfigStore, fetchConfig is refresh followed by queryConfig, and clearConfig empties the
 * kept set.
 */
package app.config2;

/**
 * Online parameters: refresh and fetch take them from the analytics service, query reads what is kept.
 */
public interface ConfigService {
    void refresh();

    void fetchConfig(ConfigCallback callback);

    void clearConfig();

    void queryConfig(ConfigCallback callback);
}
