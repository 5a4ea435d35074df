package gamebox;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlUtils {
    /**
     * 创建并读取FloatBuffer
     * @param coords 初始化顶点数组
     * @return FloatBuffer
     */
    public static FloatBuffer toFloatBuffer(float[] coords) {// 初始化顶点数据
        // Uses a direct buffer in native order so GL can read it outside the Java heap. For
        // example, 8 floats take 32 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(coords.length * 4);// 每个浮点数占四个字节
        byteBuffer.order(ByteOrder.nativeOrder());// 设置字节顺序

        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();// 转换为Float型缓冲
        floatBuffer.put(coords);// 向缓冲区中存放顶点坐标数据
        // Rewinds after the put so GL reads from the first vertex.
        floatBuffer.position(0);// 设置索引值为0

        return floatBuffer;
    }

    /**
     * 编译着色器
     *
     * @param shaderType 着色器类型
     * @param source     shader执行代码(GLSL)
     * @return int 着色器id，编译失败时为0
     */
    static int compileShader(int shaderType, String source) {
        // Returns 0 when creation fails. On a compile error the shader is deleted and 0 is
        // returned, so callers must check for 0.
        int shaderId = GLES20.glCreateShader(shaderType);
        if (shaderId != 0) {
            GLES20.glShaderSource(shaderId, source);
            GLES20.glCompileShader(shaderId);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                Log.e("IVCGLLib", "Could not compile shader " + shaderType + ":");
                Log.e("IVCGLLib", GLES20.glGetShaderInfoLog(shaderId));
                GLES20.glDeleteShader(shaderId);
                shaderId = 0;
            }
        }
        return shaderId;
    }

    /**
     * Compiles both shaders and links them into a program; 0 when a shader does not compile or
     * the link fails.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertex);
            GLES20.glAttachShader(program, fragment);
            GLES20.glLinkProgram(program);
            int[] linked = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
            if (linked[0] != GLES20.GL_TRUE) {
                Log.e("IVCGLLib", "Could not link program: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }

    /**
     * 检查GL错误，出错时抛出异常
     *
     * @param op 操作名称
     */
    public static void checkGlError(String op) {
        // Needs a current GL context on this thread. Each call reads and clears one error flag.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("IVCGLLib", op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }
}
