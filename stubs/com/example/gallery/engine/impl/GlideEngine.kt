// Stands in for the gallery picker library's Glide image engine: the system picker shows its own
// thumbnails, so this engine has nothing to do.
package com.example.gallery.engine.impl

class GlideEngine
