/*
 * Implements OpenCameraInterface by returning whatever Camera.open() gives, unchanged.
 */
package com.zf.myzxing.camera;

import android.hardware.Camera;

/**
 * Simply invoke Camera.open().
 */
final class DefaultOpenCameraInterface implements OpenCameraInterface {

  @Override
  public Camera open() {
    return Camera.open();
  }

}
