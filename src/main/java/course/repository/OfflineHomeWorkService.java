package course.repository;

import c00.l_2;
import c00.m;

import com.ks.frame.net.bean.KsResult;
import com.ks.belvabex.course.model.bean.OfflineHomeWorkBean;

import hu.d_2;

/**
 * 课程线下作业服务
 */
public interface OfflineHomeWorkService {


    /**
     * The upload result carries no payload; only success or failure through KsResult.
     */
    @m
    Object uploadOfflineHomeWork(
            @l_2 OfflineHomeWorkBean params,
            @l_2 d_2<? super KsResult<Void>> continuation
    );


    /**
     * All three lookup arguments are non-null strings.
     */
    @m
    Object fetchOfflineHomeWork(
            @l_2 String imgId,
            @l_2 String imgType,
            @l_2 String label,
            @l_2 d_2<? super KsResult<OfflineHomeWorkBean>> continuation
    );
}
