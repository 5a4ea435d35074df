/*
 * Draws an Android Bitmap over the whole viewport with OpenGL ES 2.0. build() must run first, on a
 * thread with a current GL context: it links the shader pair through GlUtils, looks up the
 * attribute and uniform locations, creates one 2D texture with linear filtering and edge clamping,
 * and sets the clear color and the viewport from viewSize. Each drawBitmap() call uploads the
 * bitmap into that texture again and draws two triangles using lazily built vertex,
 * texture-coordinate and index buffers. release() deletes the texture.
 */
package com.baidu.galdera.box.utils

import android.graphics.Bitmap
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Size
import gamebox.GlUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer

class TextureRenderer(private val viewSize: Size) {

    private var textureId = 0
    private var program = 0
    private val vertexShaderSource = """
                attribute vec4 position;
                attribute vec2 aTexCoord;
                varying vec2 vTexCoord;
                void main() {
                    vTexCoord = aTexCoord;
                    gl_Position = position;
                }
        """
    private val fragmentShaderSource = """
                precision mediump float;
                varying vec2 vTexCoord;
                uniform sampler2D texture;
                void main() {
                    gl_FragColor = texture2D(texture, vTexCoord);
                }
                """
    /**
     * Four corners in clip space, three floats each: top-left (-1,1), bottom-left (-1,-1),
     * bottom-right (1,-1), top-right (1,1).
     */
    private val vertexBuffer by lazy {
        val vertices = toFloatBuffer(floatArrayOf(
            -1f, 1f, 0f, -1f, -1f, 0f, 1f, -1f, 0f, 1f, 1f, 0f
        ))
        vertices.position(0)
        vertices
    }

    /**
     * Indices 0,1,2 and 0,3,2 split the quad into two triangles that share the diagonal from
     * corner 0 to corner 2.
     */
    private val indexBuffer by lazy {
        val ints = intArrayOf(0, 1, 2, 0, 3, 2)
        val order = IntBuffer.allocate(ints.size).put(ints)
        order.position(0)
        order
    }

    /**
     * Texture coordinates in the same corner order as vertexBuffer; (0,0) at the top-left corner
     * puts the bitmap's first row, which texImage2D stores at t=0, at the top of the viewport, so
     * the image is not flipped.
     */
    private val texBuffer by lazy {
        val vertices = toFloatBuffer(floatArrayOf(
            0f, 0f, 0f, 1f, 1f, 1f, 1f, 0f
        ))
        vertices.position(0)
        vertices
    }

    /**
     * These stay -1 until build() resolves them; a name that cannot be found throws in
     * checkLocation rather than leaving -1 here.
     */
    private var positionHandle = -1
    private var texCoordHandle = -1
    private var textureHandle = -1

    fun getTextureId(): Int {
        return textureId
    }

    /**
     * Must come before drawBitmap, because program, textureId and the handles hold 0 or -1 until
     * initHandles fills them.
     */
    fun build() {
        //先准备着色器
        program = GlUtils.createProgram(vertexShaderSource, fragmentShaderSource)
        initHandles();
    }

    private fun initHandles() {
        positionHandle = getAttribLocation(program, "position")
        texCoordHandle = getAttribLocation(program, "aTexCoord")
        textureHandle = getUniformLocation(program, "texture")
        //创建一个纹理
        textureId = createTexture(GLES20.GL_TEXTURE_2D)

        // 设置背景颜色，RGBA
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)

        // 使用viewSize作为视口
        GLES20.glViewport(0, 0, viewSize.width, viewSize.height)
    }

    /**
     * Calls GLUtils.texImage2D on every frame, which redefines texture level 0 at the bitmap's own
     * size and format, so bitmaps of different sizes need no extra setup.
     */
    fun drawBitmap(b: Bitmap) {
        //清除颜色缓冲区
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // The uniform and the draw below act on the current program.
        GLES20.glUseProgram(program)

        //指定纹理单元为0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        //将纹理对象绑定到0号纹理单元上
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)

        //将位图更新到纹理目标上
        GLUtils.texImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            b,
            0
        )

        //启动positionHandle属性
        GLES20.glEnableVertexAttribArray(positionHandle)
        //指定顶点坐标为3个分量 type为FLOAT 步长为12字节
        GLES20.glVertexAttribPointer(
            positionHandle,
            3, GLES20.GL_FLOAT, false,
            12, vertexBuffer
        )
        //启动textureCoordHandle属性
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        //指定纹理坐标为2个分量 type为FLOAT 步长为0（紧密排列）
        GLES20.glVertexAttribPointer(
            texCoordHandle,
            2, GLES20.GL_FLOAT, false,
            0, texBuffer
        )
        //将texture采样器绑定到纹理单元0上
        GLES20.glUniform1i(textureHandle, 0)


        //根据顶点个数绘制矩形
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES, 6,
            GLES20.GL_UNSIGNED_INT, indexBuffer
        )

        //解绑纹理对象
        unbindTexture(textureTarget = GLES20.GL_TEXTURE_2D)
    }

    fun release() {
        deleteTextures(
            intArrayOf(textureId)
        )
    }

    fun getAttribLocation(programId: Int, name: String): Int {
        val handlerId = GLES20.glGetAttribLocation(programId, name)
        checkLocation(handlerId, name)
        return handlerId
    }

    fun getUniformLocation(programId: Int, name: String): Int {
        val handlerId = GLES20.glGetUniformLocation(programId, name)
        checkLocation(handlerId, name)
        return handlerId
    }

    /**
     * A location of -1 means the name is not an active attribute or uniform in the linked program,
     * for example one that the shader compiler dropped as unused; this turns that case into an
     * exception naming the label.
     */
    fun checkLocation(location: Int, label: String) {
        if (location < 0) {
            throw RuntimeException("Unable to locate '$label' in program")
        }
    }

    /**
     * Generates one texture name, checks for GL errors, then binds it and sets its parameters
     * through bindTexture, so the texture is still bound to textureTarget on return; initHandles
     * passes GL_TEXTURE_2D instead of the default external target.
     */
    fun createTexture(textureTarget: Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES): Int {
        val contentIds = IntArray(1)
        GLES20.glGenTextures(1, contentIds, 0)
        GlUtils.checkGlError("create texture check")
        val textureId = contentIds[0]
        bindTexture(textureTarget, textureId)
        return textureId
    }

    fun unbindTexture(textureTarget: Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
        GLES20.glBindTexture(textureTarget, 0)
    }

    /**
     * GL_LINEAR minification with no mipmaps, together with CLAMP_TO_EDGE on both axes, lets ES
     * 2.0 sample bitmaps whose sides are not powers of two.
     */
    fun bindTexture(textureTarget: Int, textureId: Int) {
        GLES20.glBindTexture(textureTarget, textureId)
        GlUtils.checkGlError("bind texture : $textureId check")
        GLES20.glTexParameteri(
            textureTarget,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameteri(
            textureTarget,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameteri(
            textureTarget,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE
        )
        GLES20.glTexParameteri(
            textureTarget,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE
        )
    }

    fun deleteTextures(id: IntArray) {
        GLES20.glDeleteTextures(id.size, id, 0)
    }


    /**
     * Uses a direct buffer at 4 bytes per float in native byte order, as GL client-side arrays
     * require, then rewinds it so reading starts at index 0; for example, the 12 vertex floats
     * take 48 bytes.
     */
    fun toFloatBuffer(array: FloatArray): FloatBuffer {
        return ByteBuffer.allocateDirect(array.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer().put(array).apply { position(0) }
    }
}
