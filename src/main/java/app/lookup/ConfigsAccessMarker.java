package app.lookup;

/** Selects the constructor of NodeRealizerConfigs that NodeRealizer calls. */
class ConfigsAccessMarker extends FirstMarker {}
