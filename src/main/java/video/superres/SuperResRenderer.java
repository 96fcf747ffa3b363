/*
 * Draws each video frame held by a SurfaceTextureHolder, first onto every extra output EGL surface
 * and then onto its preview surface, optionally replacing the frame with the output of a
 * SuperResEngine. handleMessage routes code 12 to applySrConfig, which builds the engine, and code
 * 25 to adding, setting or clearing output surfaces. renderSurfaceTexture updates the texture
 * image, calls runSuperRes when srAlgType is 0 or 1 and super resolution is enabled for a type 1
 * holder, and hands the result to drawFrame, which uses the 2D program for engine output and the
 * external-texture program for raw frames. superRes, srAlgType and srFailed are shared between
 * configuration, release and rendering, and initPrograms must have built the shader programs
 * before any frame is drawn.
 */
package video.superres;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Surface;

import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SuperResRenderer extends BaseGlRenderer {
    /**
     * Set when engine init fails; runSuperRes reports it once through the holder's status and then
     * clears it.
     */
    public boolean srFailed = false;
    /**
     * Starts at 3 and returns to 3 on release; rendering runs super resolution only for 0 or 1, so
     * 3 keeps that path off.
     */
    public int srAlgType = 3;

    /**
     * Created by applySrConfig and dropped by releaseVideoSr or by a later config with another
     * algorithm type; null while no engine is ready.
     */
    public SuperResEngine superRes = null;

    public SuperResRenderer(boolean srEnabled, int sourceType) {
        super(srEnabled, sourceType);
    }

    private void initTextureProgram() {
        // The fragment shader samples a samplerExternalOES, which needs the
        // GL_OES_EGL_image_external extension line, and the vertex shader multiplies texture
        // coordinates by uSTMatrix so the holder's transform is applied on the GPU.
        textureProgram = ShaderUtils.createProgram(
                ShaderUtils.loadShader(GLES20.GL_VERTEX_SHADER,
                        "uniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n"),
                ShaderUtils.loadShader(GLES20.GL_FRAGMENT_SHADER,
                        "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n"),
                null
        );
        GLES20.glUseProgram(textureProgram);

        positionLoc = GLES20.glGetAttribLocation(textureProgram, "aPosition");
        // A lookup returns -1 when the name is absent or optimised out; the first failure is
        // reported and the remaining locations are left unset.
        if (positionLoc == -1) {
            reportError(0, "Could not get attrib location for vPosition");
            return;
        }
        texCoordLoc = GLES20.glGetAttribLocation(textureProgram, "aTextureCoord");
        if (texCoordLoc == -1) {
            reportError(0, "Could not get attrib location for aTextureCoord");
            return;
        }
        // uSTMatrix is a uniform, so it needs glGetUniformLocation rather than the attribute
        // lookup.
        stMatrixLoc = GLES20.glGetUniformLocation(textureProgram, "uSTMatrix");
        if (stMatrixLoc == -1) {
            reportError(0, "Could not get attrib location for uSTMatrix");
        }
    }

    private void initPlainProgram() {
        // Built only when the srEnabled field is set, which is also the only case in which
        // drawFrame is asked to draw engine output.
        if (!srEnabled) return;
        // Texture coordinates pass through unchanged here, because runSuperRes gives the transform
        // matrix to the engine instead.
        plainProgram = ShaderUtils.createProgram(
                ShaderUtils.loadShader(GLES20.GL_VERTEX_SHADER,
                        "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position =  aPosition;\n  vTextureCoord = aTextureCoord.xy;\n}\n"),
                ShaderUtils.loadShader(GLES20.GL_FRAGMENT_SHADER,
                        "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n"),
                null
        );
        GLES20.glUseProgram(plainProgram);

        plainPositionLoc = GLES20.glGetAttribLocation(plainProgram, "aPosition");
        if (plainPositionLoc == -1) {
            reportError(0, "Could not get attrib location for aPosition");
            return;
        }

        plainTexCoordLoc = GLES20.glGetAttribLocation(plainProgram, "aTextureCoord");
        if (plainTexCoordLoc == -1) {
            reportError(0, "Could not get attrib location for aTextureCoord");
        }
    }

    private void applySrConfig(Message msg) {
        int maxSizeWidth = 0;
        int maxSizeHeight = 0;
        String kernelBinPath;
        String oclModelName;
        String dspModelName;
        int algType;   // algorithm type

        Bundle bundle = msg.getData();
        if (bundle == null) {
            Logger.log(TAG,"set super resolution config but missing bundle?");
            return;
        }

        // Missing int keys read as 0, so an absent srAlgType selects type 0 and absent sizes
        // select the init path without a maximum size.
        algType = bundle.getInt("srAlgType");
        maxSizeWidth = bundle.getInt("srMaxSizeWidth");
        maxSizeHeight = bundle.getInt("srMaxSizeHeight");
        kernelBinPath = (String) bundle.getSerializable("kernelBinPath");
        oclModelName = (String) bundle.getSerializable("oclModleName");
        dspModelName = (String) bundle.getSerializable("dspModleName");

        // All three names must be non-empty or the whole config is dropped and any current engine
        // is left as it is.
        if (kernelBinPath == null || kernelBinPath.isEmpty()
                || oclModelName == null || oclModelName.isEmpty()
                || dspModelName == null || dspModelName.isEmpty()) {
            Logger.log(TAG,"sr config is empty");
            return;
        }
        // The engine is rebuilt only when the algorithm type changes. Example: with srAlgType 3, a
        // message with type 0 builds an engine; a second message with type 0 does nothing, even
        // with other paths or sizes.
        if (srAlgType !=  algType) {
            if (superRes != null) {
                Logger.log(TAG,"release prev SR instance");
                superRes.release();
                superRes = null;
            }
            Logger.log(TAG, "start init sr");
            superRes = new SuperResEngine();

            // Both maximum sizes must be positive to use initWithMaxSize; a 0 in either falls back
            // to plain init.
            if (maxSizeWidth > 0 && maxSizeHeight > 0) {
                boolean opt = true;
                boolean success = superRes.initWithMaxSize(kernelBinPath, algType, opt, maxSizeHeight, maxSizeWidth);
                // On failure the engine is released and srAlgType keeps its old value, so a later
                // message with the same type tries again.
                if (!success) {
                    srFailed = true;
                    Logger.log(TAG,"sr init set max texture size failed");
                    superRes.release();
                    superRes = null;
                    return;
                }
            } else {
                boolean opt = true;
                boolean success = superRes.init(kernelBinPath, algType, opt);
                if (!success) {
                    srFailed = true;
                    Logger.log(TAG,"sr init failed");
                    superRes.release();
                    superRes = null;
                    return;
                }
            }
            // Recorded only after a successful init, which is what lets later messages with this
            // type skip rebuilding.
            srAlgType = algType;
            Logger.log(TAG,"init sr success");
        }
    }

    @Override
    public void releaseVideoSr() {
        // Does nothing when there is no engine; otherwise resetting srAlgType to 3 stops rendering
        // from calling runSuperRes and makes the next config of type 0 or 1 rebuild the engine.
        if (superRes != null) {
            Logger.log(TAG,"release video sr");
            superRes.release();
            superRes = null;
            srAlgType = 3;
        }
    }

    @Override
    public synchronized void startRendering() {
        // Holds this renderer's monitor while the base class starts rendering.
        super.startRendering();
    }

    // Returns the super-resolved texture id, or -1 if super resolution was not applied
    public final int runSuperRes(
            int inputVideoTexId, SurfaceTextureHolder texture, boolean srEnabled) {
        int width = texture.getWidth();
        int height = texture.getHeight();

        // With no engine the result is -1; after a failed init the holder gets status 1 once and
        // srFailed is cleared, so later frames return -1 with no status change.
        if (superRes == null) {
            if (srFailed) {
                texture.setStatus(1);
                srFailed = false;
                return -1;
            }
        } else {
            // When prepareSize declines the current frame size, the frame is left unprocessed.
            boolean updateTexSize = texture.prepareSize(width, height);
            if (!updateTexSize) {
                return -1;
            }
            // The holder's transform matrix is written into the shared transformMatrix field and
            // passed to the engine with the frame.
            texture.getTransformMatrix(transformMatrix);
            int after= superRes.process(inputVideoTexId, width, height,
                    transformMatrix, srEnabled);
            // A -1 from process marks failure; status 2 is set on every failing frame, unlike the
            // once-only status 1.
            if (after == -1) {
                Logger.log(TAG,"process SR failed");
                texture.setStatus(2);
                return -1;
            }
            // On success the caller gets the engine's output texture, not the value that process
            // returned.
            return superRes.getOutputTexture();
        }
        return -1;
    }

    public final void drawTexture2d(int texId, int width, int height) {
        // Draws a GL_TEXTURE_2D onto a full-viewport quad with plainProgram, so initPlainProgram
        // must have run.
        GLES20.glUseProgram(plainProgram);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, width, height);

        // Buffers are rewound because glVertexAttribPointer reads from the buffer's current
        // position; the stride 3 * 4 is 12 bytes, three floats per vertex.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(
                plainPositionLoc, 3, GLES20.GL_FLOAT, false, 3 * 4,
                vertexBuffer
        );
        GLES20.glEnableVertexAttribArray(plainPositionLoc);

        texCoordBuffer.position(0);
        // Two floats per texture coordinate, 8 bytes apart.
        GLES20.glVertexAttribPointer(
                plainTexCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * 4,
                texCoordBuffer
        );
        GLES20.glEnableVertexAttribArray(plainTexCoordLoc);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);

        // Four vertices as a triangle strip form two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Unbinding the texture and disabling both arrays leaves no attribute state enabled for
        // the next program that draws.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glDisableVertexAttribArray(plainPositionLoc);
        GLES20.glDisableVertexAttribArray(plainTexCoordLoc);
    }

    /**
     * Draws a external texture.
     */
    public final void drawExternalTexture(
        int texId, SurfaceTextureHolder texture, int width, int height) {
        // Select the program.

        GLES20.glUseProgram(textureProgram);

        // The matrix is fetched on every draw and sent to the shader's uSTMatrix below.
        texture.getTransformMatrix(transformMatrix);
        // Set the viewport.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, width, height);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(
                positionLoc, 3, GLES20.GL_FLOAT, false, 3 * 4,
                vertexBuffer
        );
        GLES20.glEnableVertexAttribArray(positionLoc);

        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(
                texCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * 4,
                texCoordBuffer
        );
        GLES20.glEnableVertexAttribArray(texCoordLoc);

        GLES20.glUniformMatrix4fv(stMatrixLoc, 1, false, transformMatrix, 0);

        // External textures are bound to the GL_TEXTURE_EXTERNAL_OES target that
        // samplerExternalOES reads.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Draw!
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
    }

    public final void drawFrame(
            int texId, SurfaceTextureHolder texture, boolean srEnabled,
            int viewHeight, int viewWidth) {
        // A true flag means the frame is engine output in a 2D texture, otherwise the raw external
        // texture; height and width arrive in that order and are passed on as width, then height.
        if (srEnabled) {
            drawTexture2d(texId, viewWidth, viewHeight);
        } else {
            drawExternalTexture(texId, texture, viewWidth, viewHeight);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than 12 and 25 are ignored.
        switch (msg.what) {
            default:
                break;

            case 12: {
                applySrConfig(msg);
            }
            break;

            case 25:
                Bundle bundle = msg.getData();
                Surface surface = (Surface) bundle.getParcelable("surface");
                SurfaceTextureHolder texture = (SurfaceTextureHolder) bundle.getSerializable("texture");
                // arg1 selects the operation: 1 sets, 2 adds and 3 clears output surfaces, and
                // other values do nothing; for 1 and 2 the bundle must hold a holder under
                // texture, or the call throws.
                int opType = msg.arg1;
                if (opType == 1) {
                    texture.setOutputSurface(surface);
                } else if (opType == 2) {
                    texture.addOutputSurface(surface);
                } else if (opType == 3) {
                    texture.clearSurfaces();
                }
                break;
        }
    }

    /**
     * Draw the frame to the encoder's input surface.
     */
    @Override
    public boolean renderSurfaceTexture(SurfaceTextureHolder holder) {
        // Returns false without drawing when the holder is null, released or paused, or has no
        // surface to draw on.
        if (holder == null) {
            Logger.log(TAG, "surface texture is null not draw");
            return false;
        }
        try {
            // The released check and updateTexImage run under the holder's lock, and the finally
            // block unlocks even on the early return.
            holder.lock();

            if (holder.isReleased()) {
                Logger.log(TAG, "surface texture is released not draw");
                return false;
            }

            holder.updateTexImage();
        } finally {
            holder.unlock();
        }

        if (holder.isPaused()) {
            Logger.log(TAG, "texture" + holder + " is paused");
            return false;
        }

        if (!holder.isAttached()) {
            // try to create window surface
            if (holder.getSurface() == null) {
                Logger.log(TAG, "texture : " + holder + " not set surface");
                return false;
            } else {
                // A new window surface is tried only when no message with code 4 is pending;
                // otherwise drawing goes on though the holder is not attached.
                if (!handler.hasMessages(4)) {
                    Logger.log(TAG, "texture : " + holder + ", retry create");
                    if (!holder.createWindowSurface(false, EGL14.EGL_NO_SURFACE)) {
                        Logger.log(TAG, "texture : " + holder + ", retry failed");
                        return false;
                    }
                }
            }
        }

        boolean boost = false;
        // handle super resolution
        TextureFrame videoFrame = holder.getFrame();
        // The frame taken here is released on each later exit, including the early return below.
        int videoTexId = videoFrame.getId();
        int processedTexId = -1;
        // Super resolution runs only for algorithm type 0 or 1, with the srEnabled field set and a
        // holder of type 1; every other case draws the raw frame.
        if (0 == srAlgType || 1 == srAlgType) {
            if (srEnabled && holder.getType() == 1) {
                processedTexId = runSuperRes(videoTexId, holder, true);
                // If the engine yields no texture the raw one is drawn, so a failed pass never
                // drops the frame.
                if (processedTexId == -1) {
                    Logger.log(TAG,"ocl sr failed");
                    processedTexId = videoTexId;
                } else {
                    // boost makes drawFrame use the 2D program for the engine output.
                    boost = true; // texture flip
                    Logger.log(TAG, "sr process success");
                }
            } else {
                processedTexId = videoTexId;
            }
        } else {
            processedTexId = videoTexId;
        }

        EGLSurface eglSurface;
        Map<Surface, EGLSurface> surfaces = holder.getEglSurfaces();

        // draw to output surface
        int viewHeight = 0;
        int viewWidth = 0;
        boolean switchSurface = false;
        // Each extra output surface is made current, drawn at its own size and released;
        // switchSurface records that the context has left the preview surface.
        for (Map.Entry<Surface, EGLSurface> entry : surfaces.entrySet()) {
            eglSurface = entry.getValue();
            holder.makeCurrent(eglSurface);

            viewHeight = holder.getSurfaceHeight(eglSurface);
            viewWidth = holder.getSurfaceWidth(eglSurface);

            drawFrame(processedTexId, holder, boost, viewHeight, viewWidth);
            holder.releaseSurface(eglSurface);
            if (!switchSurface) {
                switchSurface = true;
            }
        }

        // draw to preview surface
        if (holder.isCurrent(activeTextureId)) {
            // After drawing to other surfaces, the preview surface is made current again.
            if (switchSurface) {
                holder.makeCurrent();
            }
        } else {
            // A holder that is not the active one is dropped if it is not attached; otherwise it
            // becomes the active texture and is drawn.
            if (!holder.isAttached()) {
                Logger.log(TAG, "tex: " + holder + " not current object id "
                        + activeTextureId + ", " + holder.getCurrentId());
                videoFrame.release();
                return false;
            }

            Logger.log(TAG, "not active texture but already make current : " + holder);
            holder.makeCurrent();
            activeTextureId = holder.getCurrentId();
            Logger.log(TAG, "texture switch surface & playing " + activeTextureId);
        }
        // The preview draw uses the holder's view size.
        drawFrame(processedTexId, holder, boost, holder.getViewHeight(), holder.getViewWidth());

        videoFrame.release();
        // True only when glGetError reports no pending error after the draws.
        return GLES20.glGetError() == GLES20.GL_NO_ERROR;
    }

    @Override
    public void initPrograms() {
        // Nothing is built while renderState is -1.
        if (renderState == -1) return;
        initTextureProgram();
        initPlainProgram();
    }

    @Override
    public void deletePrograms() {
        Logger.log(TAG,"delete program");
        // 0 is never a valid program name, so ids of 0 or below are skipped.
        if (textureProgram > 0) {
            GLES20.glDeleteProgram(textureProgram);
        }
        if (plainProgram > 0) {
            GLES20.glDeleteProgram(plainProgram);
        }
    }
}
