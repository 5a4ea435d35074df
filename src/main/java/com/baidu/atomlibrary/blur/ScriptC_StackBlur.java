/*
 * Binds a compiled RenderScript program, loaded from a raw resource, to Java, reaching its globals
 * and three kernels by fixed slot numbers. Each setter writes a value into the script's global and
 * keeps a Java copy that the matching getter returns without reading the script back. Struct
 * globals are packed field by field into a FieldPacker, in the same order that
 * ScriptField_SizeStruct and ScriptField_RadiusStruct declare. Allocations are set or bound
 * directly. Each forEach method checks the allocation's element type, and on a mismatch throws
 * RSRuntimeException instead of launching its kernel.
 */
package com.baidu.atomlibrary.blur;

import android.content.res.Resources;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

/**
 * RenderScript binding of the "stackblur" raw script
 */

public class ScriptC_StackBlur extends ScriptC {
    /**
     * Looked up as a raw resource by the one-argument constructor, against the application's own
     * package.
     */
    private static final String RESOURCE_NAME = "stackblur";
    /**
     * Kernel ids and global ids are separate slot spaces in the compiled script, so kernel 1 and
     * global 1 refer to different things.
     */
    private static final int BLUR_VERTICAL_KERNEL_ID = 1;
    private static final int SIZE_STRUCT_VAR_ID = 0;
    private static final int RADIUS_STRUCT_VAR_ID = 1;
    private static final int BITMAP_VAR_ID = 2;
    private static final int BITMAP_TMP_VAR_ID = 3;
    private static final int DV_VAR_ID = 4;
    private static final int DIVSUM_VAR_ID = 5;
    private static final int BLUR_HORIZONTAL_KERNEL_ID = 2;
    private static final int INITIALIZE_DV_KERNEL_ID = 3;

    private FieldPacker sizeStructPacker;
    private FieldPacker radiusStructPacker;
    private FieldPacker bitmapPacker;
    private FieldPacker dvPacker;

    /**
     * Java copies of what was last set; the getters return these and never query the script.
     */
    private ScriptField_SizeStruct.Item sizeStructValue;
    private ScriptField_RadiusStruct.Item radiusStructValue;
    private Allocation bitmap;
    private Allocation bitmapTmp;
    private Allocation dv;
    private int initializeDvDivsum;

    /**
     * Created once in the constructor and reused to type struct setVar calls and to check kernel
     * inputs.
     */
    private Element sizeStructElement;
    private Element radiusStructElement;

    private Element allocationElement;
    private Element i32Element;
    private Element u8x4Element;
    private Element u8Element;

    /**
     * getIdentifier returns 0 when no raw resource of that name exists, and that 0 is passed on to
     * the ScriptC constructor as the resource id.
     */
    public ScriptC_StackBlur(RenderScript rs){
        this(rs, rs.getApplicationContext().getResources(),
                rs.getApplicationContext().getResources().getIdentifier(
                        RESOURCE_NAME, "raw", rs.getApplicationContext().getPackageName()));
    }

    public ScriptC_StackBlur(RenderScript rs, Resources resources, int resId){
        // The script is created first; the Element fields follow, so they exist before any setter
        // or forEach call can use them.
        super(rs, resources, resId);

        sizeStructElement = ScriptField_SizeStruct.createElement(rs);
        radiusStructElement = ScriptField_RadiusStruct.createElement(rs);
        allocationElement = Element.ALLOCATION(rs);
        i32Element = Element.I32(rs);
        u8x4Element = Element.U8_4(rs);
        u8Element = Element.U8(rs);
    }

    /**
     * Packs width then height as two 32-bit ints, 8 bytes in all; dims {1} writes a single struct,
     * not an array. Synchronized against the other setters on this instance.
     */
    public synchronized void set_sizeStruct(ScriptField_SizeStruct.Item v){
        sizeStructValue = v;
        FieldPacker fp = new FieldPacker(8);
        fp.addI32( v.width);
        fp.addI32( v.height);
        setVar(SIZE_STRUCT_VAR_ID,fp,sizeStructElement,new int[]{1});
    }

    public ScriptField_SizeStruct.Item get_sizeStruct(){
        return sizeStructValue;
    }

    public Script.FieldID getFieldID_sizeStruct() {
        return createFieldID(SIZE_STRUCT_VAR_ID, null);
    }

    /**
     * Packs radius, div and divsum in that order into 12 bytes. The values go in exactly as given;
     * nothing here derives div or divsum from radius.
     */
    public synchronized void set_radiusStruct(ScriptField_RadiusStruct.Item v){
        radiusStructValue = v;
        FieldPacker fp = new FieldPacker(12);
        fp.addI32( v.radius);
        fp.addI32( v.div);
        fp.addI32( v.divsum);
        setVar(RADIUS_STRUCT_VAR_ID,fp,radiusStructElement,new int[]{1});
    }

    public ScriptField_RadiusStruct.Item get_radiusStruct(){
        return radiusStructValue;
    }

    public Script.FieldID getFieldID_radiusStruct() {
        return createFieldID(RADIUS_STRUCT_VAR_ID, null);
    }

    /**
     * The script global is set before the Java copy, so if setVar throws, get_bitmap still returns
     * the previous allocation.
     */
    public synchronized void set_bitmap(Allocation a) {
        setVar(BITMAP_VAR_ID, a);
        bitmap = a;
    }

    public Allocation get_bitmap() {
        return bitmap;
    }

    public Script.FieldID getFieldID_bitmap() {
        return createFieldID(BITMAP_VAR_ID, null);
    }

    public synchronized void set_bitmapTmp(Allocation a) {
        setVar(BITMAP_TMP_VAR_ID, a);
        bitmapTmp = a;
    }

    public Allocation get_bitmapTmp() {
        return bitmapTmp;
    }

    public Script.FieldID getFieldID_bitmapTmp() {
        return createFieldID(BITMAP_TMP_VAR_ID, null);
    }

    /**
     * Binds the allocation to a pointer global rather than copying a value; passing null clears
     * the binding. The Java copy is updated first.
     */
    public void bind_dv(Allocation va) {
        dv = va;
        if (va == null) {
            bindAllocation(null, DV_VAR_ID);
        } else {
            bindAllocation(va, DV_VAR_ID);
        }
    }

    public Allocation get_dv() {
        return dv;
    }

    /**
     * A plain int global, so no FieldPacker is needed.
     */
    public synchronized void set_initializeDv_divsum(int v) {
        setVar(DIVSUM_VAR_ID, v);
        initializeDvDivsum = v;
    }

    public int get_initializeDv_divsum() {
        return initializeDvDivsum;
    }

    public Script.FieldID getFieldID_initializeDv_divsum() {
        return createFieldID(DIVSUM_VAR_ID, null);
    }


    public Script.KernelID getKernelID_blurVertical() {
        return createKernelID(BLUR_VERTICAL_KERNEL_ID, 29, null, null);
    }

    /**
     * Launches over the whole allocation with no launch options.
     */
    public void forEach_blurVertical(Allocation ain) {
        forEach_blurVertical(ain, null);
    }

    /**
     * Only the element type is checked, for compatibility with four unsigned bytes per cell such
     * as ARGB_8888 bitmap data; sizes are not checked. The allocation is passed as the input with
     * no output allocation.
     */
    public void forEach_blurVertical(Allocation ain, Script.LaunchOptions sc) {
        if (ain.getType().getElement().isCompatible(u8x4Element)) {
            forEach(BLUR_VERTICAL_KERNEL_ID, ain, null, null, sc);
        } else {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
    }

    public Script.KernelID getKernelID_blurHorizontal() {
        return createKernelID(BLUR_HORIZONTAL_KERNEL_ID, 29, null, null);
    }

    public void forEach_blurHorizontal(Allocation ain) {
        forEach_blurHorizontal(ain, null);
    }

    /**
     * Same check and launch shape as forEach_blurVertical, on the horizontal kernel's slot.
     */
    public void forEach_blurHorizontal(Allocation ain, Script.LaunchOptions sc) {
        if (ain.getType().getElement().isCompatible(u8x4Element)) {
            forEach(BLUR_HORIZONTAL_KERNEL_ID, ain, null, null, sc);
        } else {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
    }

    public Script.KernelID getKernelID_initializeDv() {
        return createKernelID(INITIALIZE_DV_KERNEL_ID, 14, null, null);
    }

    public void forEach_initializeDv(Allocation ain) {
        forEach_initializeDv(ain, null);
    }

    /**
     * Checked against single unsigned bytes. Unlike the blur kernels, the allocation is passed as
     * the output with a null input, so the kernel writes into it.
     */
    public void forEach_initializeDv(Allocation ain, Script.LaunchOptions sc) {
        if (ain.getType().getElement().isCompatible(u8Element)) {
            forEach(INITIALIZE_DV_KERNEL_ID, (Allocation) null, ain, null, sc);
        } else {
            throw new RSRuntimeException("Type mismatch with U8!");
        }
    }
}
