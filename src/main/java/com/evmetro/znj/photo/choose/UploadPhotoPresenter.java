/*
 * Turns local image paths into server uploads as RxJava streams for presenter subclasses. Each
 * path is wrapped in a FileParam and given a generated .jpg name. The image is then decoded to a
 * Bitmap and saved again under that name in the app's external image folder, with its pixel width
 * and height recorded. The saved copy is sent as a multipart request through RetrofitManager's
 * services, and the reply passes through RxUtil's JSON and retry-when transformers. Avatar uploads
 * emit a Boolean, multi-image uploads zip one stream per image into a joined id string, and the
 * ID/face path sends one image to an OCR or face-check service chosen by whether an identity
 * number is given.
 */
package com.evmetro.znj.photo.choose;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class UploadPhotoPresenter extends BaseForumPresenter {
    private static final String SUFFIX = ".jpg";

    protected Observable<Boolean> doUploadAvatar(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            // An empty or null path gives a stream that completes without emitting, so subscribers
            // get neither a result nor an error.
            return Observable.empty();
        }
        FileParam param = new FileParam();
        param.setOriginalPath(imagePath);
        // The generate input adds SystemClock.elapsedRealtime() to the path, unlike the per-image
        // uploads, which pass only the path.
        param.setFileName(Util.generate(param.getOriginalPath() + SystemClock.elapsedRealtime()).concat(SUFFIX));
        return Observable.just(param)
                .doOnNext(new Consumer<FileParam>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull FileParam param) throws Exception {
                        // This method applies no subscribeOn, so decoding, saving and the upload
                        // run on whatever scheduler the caller subscribes on.
                        Bitmap bitmap = BitmapUtils.decodeFile(param.getOriginalPath());
                        File file = new File(Util.getExternalImgFilesDir(), param.getFileName());
                        param.setWidth(bitmap.getWidth());
                        param.setHeight(bitmap.getHeight());
                        param.setCompressFile(file);
                        // The request below sends this saved copy, not the original file.
                        BitmapUtils.saveBitmap(bitmap, file);
                    }
                }).flatMap(new Function<FileParam, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull FileParam param) throws Exception {
                        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), param.getFileName());
                        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), param.getCompressFile());
                        // The form field is named Filedata, and the file name goes out twice: as
                        // its own text part and as the part's filename.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("Filedata", param.getFileName(), file);
                        return RetrofitManager.getInstance().getApiService().uploadAvatar(filename, part)
                                .map(RxUtil.transformerBaseJson())
                                .compose(RxUtil.transformerRetryWhen());
                    }
                });
    }

    /**
     * Builds one upload stream per path with uploadSinglePic and joins them with zip, which emits
     * once every image has produced its ImageInfo and fails if any one of them fails.
     */
    protected Observable<String> compressAndUpload(List<String> images, int type) {
        List<Observable<ImageInfo>> list = new ArrayList<>();
        for (String image : images) {
            list.add(uploadSinglePic(image, type));
        }
        if(ListUtils.isEmpty(list)) {
            // An empty list returns the id string -1 instead of going to zip, which with no
            // sources would complete without emitting anything.
            return Observable.just("-1");
        }
        return Observable.zip(list, new Function<Object[], String>() {
            @Override
            public String apply(@NonNull Object[] objects) throws Exception {
                StringBuilder builder = new StringBuilder();
                for (int i = 0, size = objects.length; i < size; i++) {
                    // zip delivers results in input-list order, so ids join in path order; ids 11,
                    // 12 and 13 give 11_12_13, with no trailing separator because of the size - 1
                    // check.
                    builder.append(((ImageInfo) objects[i]).getAid());
                    if (i < size - 1) {
                        builder.append("_");
                    }
                }
                return builder.toString();
            }
        });
    }

    /**
     * Works like the two-argument version, except that each image carries friendUid, which
     * uploadSinglePic applies only when type is 2.
     */
    protected Observable<String> compressAndUpload(List<String> images, int type, String friendUid) {
        List<Observable<ImageInfo>> list = new ArrayList<>();
        for (String image : images) {
            list.add(uploadSinglePic(image, type, friendUid));
        }
        if(ListUtils.isEmpty(list)) {
            return Observable.just("-1");
        }
        return Observable.zip(list, new Function<Object[], String>() {
            @Override
            public String apply(@NonNull Object[] objects) throws Exception {
                StringBuilder builder = new StringBuilder();
                for (int i = 0, size = objects.length; i < size; i++) {
                    builder.append(((ImageInfo) objects[i]).getAid());
                    if (i < size - 1) {
                        builder.append("_");
                    }
                }
                return builder.toString();
            }
        });
    }

    public Observable<ImageInfo> uploadSinglePic(String imagePath, int type) {
        // Public entry for a single image with no friend uid.
        return uploadSinglePic(imagePath, type, null);
    }

    protected Observable<AuthenticationBean> uploadIdORCAndFace(String imagePath, String name, String identityId) {
        return Observable.just(imagePath)
                .map(s -> {
                    FileParam param = new FileParam();
                    param.setOriginalPath(s);
                    return param;
                })
                .doOnNext(param -> param.setFileName(Util.generate(param.getOriginalPath()).concat(SUFFIX)))
                .doOnNext(param -> {
                    Bitmap bitmap = BitmapUtils.decodeFile(param.getOriginalPath());
                    File file = new File(Util.getExternalImgFilesDir(), param.getFileName());
                    param.setWidth(bitmap.getWidth());
                    param.setHeight(bitmap.getHeight());
                    param.setCompressFile(file);
                    BitmapUtils.saveBitmap(bitmap, file);
                })
                .flatMap(param -> compressAndUploadByFace(param, name, identityId))
                .subscribeOn(Schedulers.io());
    }

    private Observable<ImageInfo> uploadSinglePic(String imagePath, int type, String friendUid) {
        return Observable.just(imagePath)
                .map(new Function<String, FileParam>() {
                    @Override
                    public FileParam apply(@NonNull String s) throws Exception {
                        FileParam param = new FileParam();
                        param.setOriginalPath(s);
                        return param;
                    }
                })
                .doOnNext(new Consumer<FileParam>() {
                    @Override
                    public void accept(@NonNull FileParam param) throws Exception {
                        param.setFileName(Util.generate(param.getOriginalPath()).concat(SUFFIX));
                    }
                })
                .doOnNext(new Consumer<FileParam>() {
                    @Override
                    public void accept(@NonNull FileParam param) throws Exception {
                        // Decoding runs before the type step, so width and height are already set
                        // when the request parts are built.
                        Bitmap bitmap = BitmapUtils.decodeFile(param.getOriginalPath());
                        File file = new File(Util.getExternalImgFilesDir(), param.getFileName());
                        param.setWidth(bitmap.getWidth());
                        param.setHeight(bitmap.getHeight());
                        param.setCompressFile(file);
                        BitmapUtils.saveBitmap(bitmap, file);
                    }
                })
                .doOnNext(new Consumer<FileParam>() {
                    @Override
                    public void accept(@NonNull FileParam param) throws Exception {
                        // Type 2 is the only case that records friendUid; any other type leaves
                        // FileParam's friend uid as it was.
                        if(type == 2) {
                            param.setType(2);
                            param.setFriendUid(friendUid);
                        }else {
                            param.setType(type);
                        }
                    }
                })
                .flatMap(new Function<FileParam, ObservableSource<ImageInfo>>() {
                    @Override
                    public ObservableSource<ImageInfo> apply(@NonNull FileParam param) throws Exception {
                        // flatMap subscribes to the request for this param, and the outer stream
                        // emits whatever ImageInfo the request emits.
                        return compressAndUpload(param);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    private ObservableSource<ImageInfo> compressAndUpload(@NonNull FileParam param) {
        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), param.getFileName());
        // All metadata goes as text/plain parts: the type as a decimal string, and width and
        // height as the decoded bitmap's pixel size; a 1080x1920 photo sends 1080 and 1920.
        RequestBody typeRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param.getType()));
        RequestBody widthRequestBody = RequestBody.create(MediaType.parse("text/plain"),String.valueOf(param.getWidth()));
        RequestBody heightRequestBody = RequestBody.create(MediaType.parse("text/plain"),String.valueOf(param.getHeight()));
        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), param.getCompressFile());
        MultipartBody.Part part = MultipartBody.Part.createFormData("Filedata", param.getFileName(), file);
        //上传的url
        String url;
        // Type 8 goes to common/uploadNotLogin; every other type goes to common/upload under the
        // same root URL.
        if (param.getType() == 8) {
            url = Constants.Host.ROOT_URL.concat("common/uploadNotLogin");
        } else {
            url = Constants.Host.ROOT_URL.concat("common/upload");
        }
        // subscribeOn(io) keeps the network call on the io scheduler even when the call is reached
        // through flatMap.
        return RetrofitManager.getInstance().getApiService().uploadImage(url, filename, typeRequestBody, widthRequestBody, heightRequestBody, part)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen2())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds one multipart upload of the saved image under the field name pic, then picks the
     * service method by whether identityId is given.
     */
    private ObservableSource<AuthenticationBean> compressAndUploadByFace(@NonNull FileParam param, String name, String identityId) {
        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), param.getFileName());
        RequestBody typeRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(param.getType()));
        RequestBody widthRequestBody = RequestBody.create(MediaType.parse("text/plain"),String.valueOf(param.getWidth()));
        RequestBody heightRequestBody = RequestBody.create(MediaType.parse("text/plain"),String.valueOf(param.getHeight()));
        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), param.getCompressFile());
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic", param.getFileName(), file);
        //上传的url
        StringBuffer buffer = new StringBuffer();
        buffer.append(Constants.Host.ROOT_URL.concat("gdmm/invoke?service_name=hL"));
        // An empty identityId means an OCR request, and the name argument is not used on this
        // branch.
        if (TextUtils.isEmpty(identityId)) {
            buffer.append("&method_name=hLSoftOcr");
            return RetrofitManager.getInstance().getUserService().getIdORCResult(buffer.toString(), part)
                    .map(RxUtil.transformerJson())
                    .compose(RxUtil.transformerRetryWhen2())
                    .subscribeOn(Schedulers.io());
        } else {
            // Uri.encode percent-escapes name and identityId, so spaces, ampersands or non-ASCII
            // characters cannot break the query string; a name of A B is sent as A%20B.
            buffer.append("&method_name=hLFace")
                    .append("&name=")
                    .append(Uri.encode(name))
                    .append("&identityId=")
                    .append(Uri.encode(identityId));
            return RetrofitManager.getInstance().getUserService().getFaceResult(buffer.toString(), part)
                    .map(RxUtil.transformerJson())
                    .compose(RxUtil.transformerRetryWhen2())
                    .subscribeOn(Schedulers.io());
        }
    }
}
