// Stand-in for Google Play services' map (absent here). It keeps what it is given (overlays,
// markers, camera, map type, my-location flag, listeners) so that a run can read it back, and
// draws nothing. Overlays and markers answer the app over a Binder through the app's proxies, as
// the delegates in the Play services process would.
package com.google.android.gms.maps;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.internal.GroundOverlayDelegateStub;
import com.google.android.gms.maps.model.internal.MarkerDelegateStub;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** True consumes the click. */
    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public final List<Overlay> overlays = new ArrayList<Overlay>();
    public final List<Pin> markers = new ArrayList<Pin>();
    public final UiSettings uiSettings = new UiSettings();
    public int mapType = 1;
    public boolean myLocationEnabled;
    /**
     * Both listeners are only stored and nothing in this stub calls them, while the real map calls
     * them on location changes and button taps.
     */
    public OnMyLocationChangeListener myLocationChangeListener;
    public OnMyLocationButtonClickListener myLocationButtonListener;
    public LatLng cameraTarget;
    /**
     * Starts at 0 and changes only through a camera update that carries a zoom; no gesture or
     * animation moves it, unlike the real map.
     */
    public float cameraZoom;

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        return new GroundOverlay(GroundOverlayDelegateStub.asInterface(overlay));
    }

    public Marker addMarker(MarkerOptions options) {
        Pin pin = new Pin(options);
        markers.add(pin);
        return new Marker(MarkerDelegateStub.asInterface(pin));
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only records the flag, while the real map throws SecurityException when no location
        // permission has been granted.
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (update.zoom != null)
            cameraZoom = update.zoom;
    }

    /** With nothing drawn it simply moves. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** A delegate on the map's side of the Binder: remove, a float, equals and hash code. */
    abstract class Delegate extends Binder {
        private final String descriptor;
        private final int removeCode, floatCode, equalsCode, hashCode;

        Delegate(String descriptor, int removeCode, int floatCode, int equalsCode, int hashCode) {
            this.descriptor = descriptor;
            this.removeCode = removeCode;
            this.floatCode = floatCode;
            this.equalsCode = equalsCode;
            this.hashCode = hashCode;
        }

        abstract void setFloat(float value);

        abstract void remove();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface(descriptor);
            if (code == removeCode) {
                remove();
                reply.writeNoException();
            } else if (code == floatCode) {
                setFloat(data.readFloat());
                reply.writeNoException();
            } else if (code == equalsCode) {
                boolean same = data.readStrongBinder() == this;
                reply.writeNoException();
                reply.writeInt(same ? 1 : 0);
            } else if (code == hashCode) {
                reply.writeNoException();
                reply.writeInt(System.identityHashCode(this));
            } else {
                // Codes other than these four get Binder's default handling, so delegate calls
                // that the real map supports beyond them are not answered here.
                return super.onTransact(code, data, reply, flags);
            }
            return true;
        }
    }

    /** A ground overlay as the map holds it. */
    public class Overlay extends Delegate {
        public final Object image;
        public final LatLngBounds bounds;
        public float transparency;

        Overlay(GroundOverlayOptions options) {
            super("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate", 1, 17, 19, 20);
            image = options.getImage().getObject();
            bounds = options.getBounds();
        }

        void setFloat(float value) {
            transparency = value;
        }

        void remove() {
            overlays.remove(this);
        }
    }

    /** A marker as the map holds it. */
    public class Pin extends Delegate {
        public final Object icon;
        public final LatLng position;
        public final boolean flat;
        public final float anchorU, anchorV;
        public float rotation;

        Pin(MarkerOptions options) {
            super("com.google.android.gms.maps.model.internal.IMarkerDelegate", 1, 22, 16, 17);
            icon = options.getIcon().getObject();
            position = options.getPosition();
            flat = options.isFlat();
            anchorU = options.getAnchorU();
            anchorV = options.getAnchorV();
        }

        void setFloat(float value) {
            rotation = value;
        }

        void remove() {
            markers.remove(this);
        }
    }
}
