package app.lookup;

/** Selects the constructor of DelegatingRenderer that GraphRenderSupport calls. */
class RendererAccessMarker extends FirstMarker {}
