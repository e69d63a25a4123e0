/*
 * A single shared registry of plugin models, grouped by type and built from a raw JSON resource.
 * When a remote JSON is stored in app properties, that list is narrowed to the remote entries
 * whose identifiers also appear in the resource. Each build replaces the grouped map, copies every
 * plugin's configuration into session storage scoped by identifier, and logs identifiers with
 * manifest versions. Plugin objects are created lazily by initiatePlugin and cached by identifier;
 * every lookup, hook, scheme and enable path goes through that cache. Enabled status stored in
 * local storage overrides a plugin's configured "enabled" value, but only for plugins whose
 * configuration declares that key.
 */
package com.calletro.plugin_manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calletro.plugin_manager.delayedplugin.DelayedPlugin;
import com.calletro.plugin_manager.hook.ApplicationLoaderHookUpI;
import com.calletro.session.SessionStorage;
import com.calletro.storage.LocalStorage;
import com.calletro.util.APLogger;
import com.calletro.util.AppContext;
import com.calletro.util.AppData;
import com.calletro.util.CollectionsUtil;
import com.calletro.util.OSUtil;
import com.calletro.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
    public static final String TAG = "PluginManager";
    public static final String HAS_CHECKBOX = "1";
    public static final String REMOTE_PLUGIN_CONFIGURATIONS_KEY = "remote_plugin_configurations";
    private static final String PLUGIN_ENABLED_KEY = "enabled";
    private static final String PLUGIN_STATUS_NAMESPACE = "plugin_status";
    public static final String PLUGIN_IDENTIFIER_KEY = "identifier";
    /**
     * Plugins grouped by type, in parsed order within each type. Types with no plugins have no
     * key, so lookups on them return null. The whole map is replaced by setPlugins.
     */
    private Map<Plugin.Type, List<Plugin>> pluginsMap;
    /**
     * Created plugin objects keyed by plugin identifier. setPlugins and clearPlugins leave it
     * untouched; entries are removed only when a DelayedPlugin is disabled.
     */
    private final Map<String, InitiatedPlugin> initializedPlugins = new ConcurrentHashMap<>();

    // making constructor private so no one can create new instances
    // as singleton means that there will only one instance running
    private PluginManager() {
        // Builds the registry once, when the singleton is first created; later rebuilds come
        // through setRemotePluginConfiguration.
        if (pluginsMap == null) {
            initPluginsMap();
        }
    }

    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully constructed instance
     * rather than a partly written reference.
     */
    private static volatile PluginManager instance;

    public static PluginManager getInstance() {
        // The unlocked check keeps repeat calls off the lock. The check repeated inside the lock
        // stops two racing threads from both constructing an instance.
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }

        return instance;
    }

    /**
     * Example: static ids [a, b, c] and remote ids [b, d] give [b], taken from the remote model.
     * The map is then rebuilt, session storage filled and the result logged.
     */
    private void initPluginsMap() {
        List<Plugin> parsedPlugins = parsePlugins(getStaticConfigurationsJson());
        if (isRemoteConfigurationDefined()) {
            parsedPlugins = intersectLists(parsedPlugins, parsePlugins(getRemoteConfigurationsJson()));
        }
        setPlugins(parsedPlugins);
        // Only sets keys; nothing here removes keys left by plugins that dropped out of a newer
        // list.
        addSessionStorageConfiguration(parsedPlugins);
        logPlugins(parsedPlugins);
    }

    private void addSessionStorageConfiguration(List<Plugin> plugins) {
        for (Plugin plugin : plugins) {
            if (plugin.configuration != null) {
                for (String key : plugin.configuration.keySet()) {
                    SessionStorage.INSTANCE.set(key, plugin.configuration.get(key), plugin.identifier);
                }
            }
        }
    }


    /**
     * Go over two input plugin lists and keep the plugins of the second list
     * whose ids are also present in the first list
     *
     * @return a list of plugins from the second list with ids present in the first list
     */
    @NonNull
    private List<Plugin> intersectLists(@NonNull List<Plugin> staticPlugins, @NonNull List<Plugin> remotePlugins) {
        // The result keeps remote order and remote models, including their configuration and
        // version. Every remote entry with a matching id is kept, so duplicate remote ids all
        // survive.
        List<Plugin> intersectedPlugins = new ArrayList<>();
        Set<String> staticPluginsIds = new HashSet<>();
        for (Plugin plugin : staticPlugins) {
            staticPluginsIds.add(plugin.identifier);
        }

        for (Plugin plugin : remotePlugins) {
            if (staticPluginsIds.contains(plugin.identifier)) {
                intersectedPlugins.add(plugin);
            }
        }
        return intersectedPlugins;
    }


    private boolean isRemoteConfigurationDefined() {
        // An empty stored string counts as undefined, so the static resource is used alone.
        return StringUtil.isNotEmpty(AppData.getProperty(REMOTE_PLUGIN_CONFIGURATIONS_KEY, null));
    }

    @NonNull
    private List<Plugin> parsePlugins(String configurarationJson) {
        Parser parser = new Parser();
        return parser.parsePlugins(configurarationJson);
    }

    @Nullable
    private String getStaticConfigurationsJson() {
        // Looks up the raw resource by name; the content is returned as text for the parser.
        int id = OSUtil.getResourceIdentifier("plugin_configurations", "raw");
        return OSUtil.readRawTextFile(AppContext.get(), id);
    }


    @Nullable
    private String getRemoteConfigurationsJson() {
        return AppData.getProperty(REMOTE_PLUGIN_CONFIGURATIONS_KEY, null);
    }

    /**
     * The plugin configuration json in use: the remote one when defined, else the app's own.
     */
    @Nullable
    public String getConfigurationsJson() {
        // Returns the whole remote JSON when defined, not the list narrowed by intersectLists.
        return isRemoteConfigurationDefined() ? getRemoteConfigurationsJson() : getStaticConfigurationsJson();
    }

    private void logPlugins(List<Plugin> plugins) {
        // When identifiers repeat, the last plugin's manifestVersion wins in this map.
        Map<String, Object> pluginsWithVersions = new HashMap<String, Object>();

        for (Plugin plugin : plugins) {
            pluginsWithVersions.put(plugin.identifier, plugin.manifestVersion);
        }
        APLogger.getLogger().info("PluginManager", "Plugins configuration initialized", pluginsWithVersions);
    }

    public void setPlugins(List<Plugin> plugins) {
        if (pluginsMap == null) {
            // Sized for one entry per type, since keys are Plugin.Type values.
            pluginsMap = new HashMap<>(Plugin.Type.values().length);
        } else {
            pluginsMap.clear();
        }

        for (Plugin plugin : plugins) {
            List<Plugin> pluginsOfType = pluginsMap.get(plugin.type);
            if (pluginsOfType == null) {
                pluginsOfType = new ArrayList<>();
                pluginsMap.put(plugin.type, pluginsOfType);
            }
            pluginsOfType.add(plugin);
        }
    }

    /**
     * Empties only the grouped map; already created plugin objects stay cached.
     */
    public void clearPlugins() {
        pluginsMap.clear();
    }

    public Map<Plugin.Type, List<Plugin>> getPluginsMap() {
        return pluginsMap;
    }

    public List<Plugin> getDataSourceProviders() {
        // Null when no data-source provider is registered.
        return pluginsMap.get(Plugin.Type.DATA_SOURCE_PROVIDER);
    }


    /**
     * Instantiate a Plugin for a specified Plugin type
     *
     * @param type Type of the Plugin
     * @return instantiated plugin
     */
    @Nullable
    public InitiatedPlugin getInitiatedPlugin(Plugin.Type type) {
        Plugin plugin = null;
        List<Plugin> pluginList = pluginsMap.get(type);

        if (pluginList != null && pluginList.size() > 0) {
            if (pluginList.size() > 1) {
                APLogger.error(TAG, "More than one plugin of a type '" + type.toString() + "' is present in request by plugin type! It can lead to undefined behavior. Remove one of the plugins or request by plugin id");
            }
            // Always the first plugin in list order. If it is disabled or cannot be created, null
            // is returned and the other plugins of that type are not tried.
            plugin = pluginList.get(0);
        }

        return plugin == null ? null : initiatePlugin(plugin);
    }

    @Nullable
    public InitiatedPlugin getInitiatedPluginByIdOrType(String id, Plugin.Type type) {
        InitiatedPlugin initiatedPlugin = null;
        // The id is tried first. The type is the fallback when the id is empty or matches no
        // enabled plugin that can be created.
        if (StringUtil.isNotEmpty(id)) {
            initiatedPlugin = getInitiatedPlugin(id);
        }
        if (initiatedPlugin == null) {
            initiatedPlugin = getInitiatedPlugin(type);
        }

        return initiatedPlugin;
    }

    @NonNull
    public List<InitiatedPlugin> getInitiatedPlugins(Plugin.Type type) {
        List<Plugin> plugins = pluginsMap.get(type);
        List<InitiatedPlugin> initiatedPlugins = new ArrayList<>();

        // Disabled plugins and ones whose creation fails are skipped, so the result may be shorter
        // than the type's list but is never null.
        if (plugins != null) {
            for (Plugin plugin : plugins) {
                InitiatedPlugin initiatedPlugin = initiatePlugin(plugin);

                if (initiatedPlugin != null) {
                    initiatedPlugins.add(initiatedPlugin);
                }
            }
        }
        return initiatedPlugins;
    }

    /**
     * Instantiates all plugins marked to execute on startup
     * and returns those implementing ApplicationLoaderHookUpI.
     */
    public List<ApplicationLoaderHookUpI> getHookPluginList() {
        List<ApplicationLoaderHookUpI> applicationLoaderPlugins = new ArrayList<>();

        try {
            // The outer try guards the map access itself. The inner try isolates each plugin, so
            // one failure does not stop the remaining hooks from loading.
            List<List<Plugin>> plugins = new ArrayList<>(pluginsMap.values());

            for (List<Plugin> groupedPlugins : plugins) {
                for (Plugin plugin : groupedPlugins) {
                    try {
                        if (plugin.isRequireStartupExecution()) {
                            InitiatedPlugin initiatedPlugin = initiatePlugin(plugin);

                            if (initiatedPlugin == null) {
                                continue;
                            }

                            // An object that does not implement the hook interface is still cached
                            // by initiatePlugin; it is only left out of this list.
                            if(initiatedPlugin.instance instanceof ApplicationLoaderHookUpI)
                               applicationLoaderPlugins.add((ApplicationLoaderHookUpI) initiatedPlugin.instance);
                            else
                                APLogger.error(TAG, "Plugin " + plugin.name + " is declared as a hook " +
                                    "but does not implement ApplicationLoaderHookUpI");
                        }
                    } catch (Exception ex) {
                        APLogger.error(TAG, "failed to load Hook Plugin", ex);
                    }
                }
            }
        } catch (Exception e) {
            APLogger.error(TAG, "getHookPluginList failed", e);
        }

        return applicationLoaderPlugins;
    }

    public List<InitiatedPlugin> getAllInitiatedPlugins() {
        // Creates every enabled plugin of every type as a side effect, not just the one a caller
        // may be looking for.
        List<InitiatedPlugin> allInitiatedPlugin = new ArrayList<>();

        for (Map.Entry<Plugin.Type, List<Plugin>> entry : pluginsMap.entrySet()) {
            List<Plugin> value = entry.getValue();

            if (value != null) {
                for (Plugin plugin : value) {
                    InitiatedPlugin initiatedPlugin = initiatePlugin(plugin);

                    if (initiatedPlugin != null) {
                        allInitiatedPlugin.add(initiatedPlugin);
                    }
                }
            }
        }

        return allInitiatedPlugin;
    }

    @Nullable
    public InitiatedPlugin getInitiatedPlugin(@NonNull String uniqueIdentifier) {
        InitiatedPlugin result = null;

        // Matching here is exact and case-sensitive, unlike getPlugin, which ignores case. Finding
        // one plugin creates all of them.
        for (InitiatedPlugin initiatedPlugin : getAllInitiatedPlugins()) {
            if (uniqueIdentifier.equals(initiatedPlugin.plugin.identifier)) {
                result = initiatedPlugin;
                break;
            }
        }

        return result;
    }

    public Plugin getPlugin(Plugin.Type type, String identifier) {
        List<Plugin> list = pluginsMap.get(type);
        if (list != null) {
            for (Plugin plugin : list) {
                // Case-insensitive; the first match in this type's list is returned.
                if (plugin.identifier.equalsIgnoreCase(identifier))
                    return plugin;
            }
        }
        return null;
    }

    public Plugin getPlugin(String identifier) {
        Set<Plugin.Type> keys = pluginsMap.keySet();
        Plugin plugin;
        // Types are visited in HashMap order, so if an identifier is registered under two types,
        // which model is returned is not fixed.
        for (Plugin.Type k : keys) {
            plugin = getPlugin(k, identifier);
            if (plugin != null)
                return plugin;
        }
        return null;
    }


    /**
     * Handle a scheme call using the instantiated plugin
     * @param context context
     * @param type The plugin's type
     * @param pluginIdentifier The plugin's identifier
     * @param params Passed params
     * @return true if handled, otherwise false.
     */

    public boolean handlePluginScheme(Context context, Plugin.Type type, String pluginIdentifier, Map<String, String> params) {
        // A non-empty id takes precedence over the type; the type route is used only when the id
        // is empty.
        if (StringUtil.isNotEmpty(pluginIdentifier)) {
            return handlePluginScheme(context, pluginIdentifier, params);
        } else if (type != null) {
            return handlePluginScheme(context, type, params);
        } else {
            Log.d(TAG, "plugin initialization failed");
            return false;
        }
    }


    private boolean handlePluginScheme(final Context context, @NonNull final String pluginId, final Map<String, String> params) {
            // False when no enabled plugin with exactly this identifier could be found or created.
            InitiatedPlugin initiatedPlugin = getInstance().getInitiatedPlugin(pluginId);

            if (initiatedPlugin != null) {
                return handlePluginScheme(context, initiatedPlugin, params);
            }

            return false;
    }

    private boolean handlePluginScheme(final Context context, @NonNull final Plugin.Type pluginType, final Map<String, String> params) {
        boolean result = false;
        // Every plugin of the type is called, but only the last result is returned. Example:
        // results true, false, true return true; true, true, false return false. Plugins are
        // iterated over a list from getIterationSafeList.
        for (InitiatedPlugin initiatedPlugin :
                CollectionsUtil.getIterationSafeList(getInstance().getInitiatedPlugins(pluginType))) {
           result = handlePluginScheme(context, initiatedPlugin, params);
        }
        return result;
    }

    private boolean handlePluginScheme(final Context context, @NonNull final InitiatedPlugin initiatedPlugin, final Map<String, String> params) {
        try {
            // The model or configuration is pushed again before each call. GenericPluginI takes
            // precedence, so a plugin implementing both interfaces never gets
            // setPluginConfigurationParams here.
            if (initiatedPlugin.instance instanceof GenericPluginI) {
                ((GenericPluginI) initiatedPlugin.instance).setPluginModel(initiatedPlugin.plugin);
            } else if (initiatedPlugin.instance instanceof PluginI) {
                ((PluginI) initiatedPlugin.instance).setPluginConfigurationParams(initiatedPlugin.configuration);
            }

            if (initiatedPlugin.instance instanceof PluginSchemeI) {
                return ((PluginSchemeI) initiatedPlugin.instance).handlePluginScheme(context, params);
            }
        } catch (Exception e) {
            Log.e(TAG, "plugin launch failed", e);
        }
        return false;
    }

    /**
     * Sets remote plugin config and reinitializes the plugins map.
     * If app property avoidRemotePluginConfigurationsFetching is true then the remotePluginConfigs string is ignored
     *
     * @param remotePluginConfigs plugins configurations json string
     */
    public void setRemotePluginConfiguration(String remotePluginConfigs) {
        boolean avoidRemotePluginConfigurationsFetching = AppData.getBooleanProperty("avoidRemotePluginConfigurationsFetching");
        // When the property is true, the string is neither stored nor applied, and the current map
        // stays as it is.
        if (!avoidRemotePluginConfigurationsFetching) {
            AppData.setProperty(REMOTE_PLUGIN_CONFIGURATIONS_KEY, remotePluginConfigs);
            initPluginsMap();
        }
    }

    /**
     * Try to instantiate Plugin using plugin model
     *
     * @param plugin The plugin model
     * @return the instantiated plugin object
     */
    @Nullable
    public synchronized InitiatedPlugin initiatePlugin(@NonNull Plugin plugin) {
        InitiatedPlugin initiatedPlugin = initializedPlugins.get(plugin.identifier);

        // A cached object is returned before the disabled check, so a stored "false" status does
        // not hide a plugin that is already in the cache.
        if (initiatedPlugin != null) {
            return initiatedPlugin;
        }
        if (isPluginDisabled(plugin)) {
            APLogger.debug(TAG, "Plugin '" + plugin.identifier + "' is disabled, skipping instantiation");
            return null;
        }

        // A null result is not cached, so the next call tries to create the plugin again.
        Object instance = plugin.createNewInstance();

        if (instance == null) {
            return null;
        }

        initiatedPlugin = new InitiatedPlugin();
        initiatedPlugin.instance = instance;
        initiatedPlugin.plugin = plugin;
        // Holds the same map reference as plugin.configuration; no copy is made.
        initiatedPlugin.configuration = plugin.configuration;

        // Done once at creation. handlePluginScheme sets the model again before each scheme call.
        if(instance instanceof GenericPluginI) {
            ((GenericPluginI)instance).setPluginModel(plugin);
        }

        initializedPlugins.put(plugin.identifier, initiatedPlugin);
        APLogger.debug(TAG, "Plugin '" + plugin.identifier + "' was instantiated");
        return initiatedPlugin;
    }

    public interface DefaultsBuilder {
        Plugin getDefaultPlugin(Plugin.Type type);
    }

    /**
     * A created plugin object paired with the model it came from.
     */
    public static class InitiatedPlugin {
        public Plugin plugin;

        public Object instance;

        @Deprecated
        public Map<String, String> configuration;

        public <T> T getInstance() {
            // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
            // assignment, not here.
            return (T) instance;
        }

    }

    /**
     * Return true if the plugin exists and is not disabled
     *
     * @param pluginId plugin to check before initialization
     * @return true if the plugin is enabled
     */
    public boolean isPluginEnabled(@NonNull String pluginId) {
        // The lookup ignores case. True only means the plugin exists and is not disabled, not that
        // its creation would succeed.
        Plugin plugin = getPlugin(pluginId);
        return plugin != null && !isPluginDisabled(plugin);
    }

    /**
     * Return true if the plugin declares the enabled option and is disabled either by the stored plugin status
     * or, when no status is stored, by its configuration
     *
     * @param plugin to check before initialization
     * @return true if the plugin is disabled
     */
    private boolean isPluginDisabled(@NonNull Plugin plugin) {
        // A configuration without an "enabled" key means the plugin can never be disabled,
        // whatever local storage holds.
        if (plugin.configuration == null) {
            return false;
        }
        String pluginState = plugin.configuration.get(PLUGIN_ENABLED_KEY);
        if (pluginState == null) {
            return false;
        }

        // The stored status overrides the configured value. Example: configured "0" with stored
        // "true" is enabled; configured "1" with stored "false" is disabled.
        String value = LocalStorage.INSTANCE.get(plugin.identifier, PLUGIN_STATUS_NAMESPACE);
        if (!TextUtils.isEmpty(value)) {
            if ("false".equalsIgnoreCase(value)) {
                return true;
            } else if ("true".equalsIgnoreCase(value)) {
                return false;
            } else {
                APLogger.error(TAG, "Invalid plugin state value found in local storage: " + value + ". Must be either 'true' or 'false'");
                // An unrecognised stored value is logged and treated as enabled, without falling
                // back to the configured value.
                return false;
            }
        }

        // Only the exact string "0" disables. Any other configured value, including "false",
        // counts as enabled.
        return "0".equals(pluginState);
    }

    public boolean disablePlugin(String identifier) {
        // Lookup ignores case. Returns true only when a cached DelayedPlugin's disable() returns
        // true.
        Plugin plugin = getPlugin(identifier);
        if (plugin == null) {
            APLogger.warn(TAG, "Explicit disable requested for the plugin " + identifier + " that does not exist");
            return false;
        }
        return disablePluginInternal(plugin);
    }

    public boolean disableAllPlugins(Plugin.Type type) {
        List<Plugin> list = pluginsMap.get(type);
        // True whenever the type has at least one plugin, whatever each individual disable
        // returned.
        if (list != null && !list.isEmpty()) {
            for (Plugin plugin : list) {
                disablePluginInternal(plugin);
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean disablePluginInternal(@NonNull Plugin plugin) {
        if (!isDisableSupported(plugin)) {
            APLogger.warn(TAG, "Explicit disable requested for the plugin " + plugin.identifier + " that does not declare this option in the manifest");
            return false;
        }
        // Stored first, so the plugin stays disabled at the next creation even when this call
        // returns false.
        LocalStorage.INSTANCE.set(plugin.identifier, "false", PLUGIN_STATUS_NAMESPACE);

        InitiatedPlugin initiatedPlugin = initializedPlugins.get(plugin.identifier);

        if (initiatedPlugin != null) {
            if (initiatedPlugin.instance instanceof DelayedPlugin) {
                // Removed from the cache before disable(), so a later initiatePlugin sees the
                // stored "false" and returns null instead of the old object.
                initializedPlugins.remove(plugin.identifier);
                APLogger.info(TAG, "Instantiated plugin " + plugin.identifier + " was disabled");
                return ((DelayedPlugin) initiatedPlugin.instance).disable();
            } else {
                APLogger.warn(TAG, "Explicit disable requested for plugin " + plugin.identifier + " that does not implement DelayedPlugin interface and will be disabled at next start");
            }
        } else {
            APLogger.info(TAG, "Explicit disable requested for plugin " + plugin.identifier + " that is not instantiated");
        }
        return false;
    }


    public boolean enablePlugin(String identifier) {
        // The cache is checked with the exact identifier, before the case-insensitive model
        // lookup.
        InitiatedPlugin pluginInstance = initializedPlugins.get(identifier);
        if(pluginInstance!=null) {
            APLogger.info(TAG, "Plugin " + identifier + " was already enabled");
            return true;
        }
        Plugin plugin = getPlugin(identifier);
        if (plugin == null) {
            APLogger.error(TAG, "Explicit enable requested for the plugin " + identifier + " that does not exist");
            return false;
        }
        if (!isDisableSupported(plugin)) {
            APLogger.warn(TAG, "Explicit enable requested for the plugin " + identifier + " that does not declare this option in the manifest");
            return false;
        }

        // Stored before creation, so isPluginDisabled reads "true" and overrides a configured "0".
        LocalStorage.INSTANCE.set(identifier, "true", PLUGIN_STATUS_NAMESPACE);
        boolean result = initiatePlugin(plugin)==null?false:true;
        APLogger.info(TAG, "Plugin " + identifier + " was enabled");

        return result;
    }

    public boolean enableAllPlugins(Plugin.Type type) {
        List<Plugin> list = pluginsMap.get(type);
        boolean result = true;
        if (list != null && !list.isEmpty()) {
            for (Plugin plugin : list) {
                // enablePlugin is placed before &&, so it still runs for every plugin after an
                // earlier failure; any failure makes the combined result false.
                result = enablePlugin(plugin.identifier) && result;
            }
            return result;
        } else {
            return false;
        }
    }


    /**
     * Check whether plugin has enabled configuration true/false information
     *
     * @param plugin Plugin
     * @return Boolean true if disabling supported
     */
    private boolean isDisableSupported(@NonNull Plugin plugin) {
        // Only the presence of the key matters here, not its value.
        return plugin.configuration != null && plugin.configuration.containsKey(PLUGIN_ENABLED_KEY);
    }

}
