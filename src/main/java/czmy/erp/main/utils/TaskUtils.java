package czmy.erp.main.utils;

import android.text.TextUtils;

import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;

import java.util.ArrayList;
import java.util.List;

public class TaskUtils {
    public static List<ModelTaskTypeDetails> findDetailsByName(String name, List<ModelTaskTypeDetails>... taskTypeDetailsLists) {
        List<ModelTaskTypeDetails> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < taskTypeDetailsLists.length; i++) {
                List<ModelTaskTypeDetails> taskTypeDetailsList = taskTypeDetailsLists[i];
                if (taskTypeDetailsList != null) {
                    for (int j = 0; j < taskTypeDetailsList.size(); j++) {
                        ModelTaskTypeDetails modelTaskTypeDetails = taskTypeDetailsList.get(j);
                        if (modelTaskTypeDetails != null && name.equals(modelTaskTypeDetails.getProductName())) {
                            dataList.add(modelTaskTypeDetails);
                        }
                    }
                }
            }
        }
        return dataList;
    }

    public static List<ModelTaskTypeDetails> findDetailsByBatchNo(String name, List<ModelTaskTypeDetails>... taskTypeDetailsLists) {
        List<ModelTaskTypeDetails> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < taskTypeDetailsLists.length; i++) {
                List<ModelTaskTypeDetails> taskTypeDetailsList = taskTypeDetailsLists[i];
                if (taskTypeDetailsList != null) {
                    for (int j = 0; j < taskTypeDetailsList.size(); j++) {
                        ModelTaskTypeDetails modelTaskTypeDetails = taskTypeDetailsList.get(j);
                        if (modelTaskTypeDetails != null && name.equals(modelTaskTypeDetails.getBatchNo())) {
                            dataList.add(modelTaskTypeDetails);
                        }
                    }
                }
            }
        }
        return dataList;
    }

    public static List<ModelTaskTypeDetails> findDetailsByProductBarcode(String paroductNo, List<ModelTaskTypeDetails>... taskTypeDetailsLists) {
        List<ModelTaskTypeDetails> dataList = new ArrayList<>();
        if (TextUtils.isEmpty(paroductNo)) {
            GloHelper.logE(TaskUtils.class, "findDetailsByProductBarcode,productNo isEmpty");
        } else {
            for (int i = 0; i < taskTypeDetailsLists.length; i++) {
                List<ModelTaskTypeDetails> taskTypeDetailsList = taskTypeDetailsLists[i];
                if (taskTypeDetailsList != null) {
                    for (int j = 0; j < taskTypeDetailsList.size(); j++) {
                        ModelTaskTypeDetails modelTaskTypeDetails = taskTypeDetailsList.get(j);
                        if (modelTaskTypeDetails != null && modelTaskTypeDetails.getProductBarcode() != null && paroductNo.trim().equals(modelTaskTypeDetails.getProductBarcode().trim())) {
                            dataList.add(modelTaskTypeDetails);
                        }
                    }
                }
            }
        }
        return dataList;
    }

    public static List<ModelTaskTypeDetails> findDetailsByDetailId(String detailsId, List<ModelTaskTypeDetails>... taskTypeDetailsLists) {
        List<ModelTaskTypeDetails> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(detailsId)) {
            for (int i = 0; i < taskTypeDetailsLists.length; i++) {
                List<ModelTaskTypeDetails> taskTypeDetailsList = taskTypeDetailsLists[i];
                if (taskTypeDetailsList != null) {
                    for (int j = 0; j < taskTypeDetailsList.size(); j++) {
                        ModelTaskTypeDetails modelTaskTypeDetails = taskTypeDetailsList.get(j);
                        if (modelTaskTypeDetails != null && detailsId.trim().equals(modelTaskTypeDetails.getId().trim())) {
                            dataList.add(modelTaskTypeDetails);
                        }
                    }
                }
            }
        }
        return dataList;
    }

    public static List<ModelTaskTypeDetails> findDetailsByWarehouseCellNo(String name, List<ModelTaskTypeDetails>... taskTypeDetailsLists) {
        List<ModelTaskTypeDetails> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < taskTypeDetailsLists.length; i++) {
                List<ModelTaskTypeDetails> taskTypeDetailsList = taskTypeDetailsLists[i];
                if (taskTypeDetailsList != null) {
                    for (int j = 0; j < taskTypeDetailsList.size(); j++) {
                        ModelTaskTypeDetails modelTaskTypeDetails = taskTypeDetailsList.get(j);
                        if (modelTaskTypeDetails != null && name != null && modelTaskTypeDetails.getWarehouseCellNo() != null && name.trim().equals(modelTaskTypeDetails.getWarehouseCellNo().trim())) {
                            dataList.add(modelTaskTypeDetails);
                        }
                    }
                }
            }
        }
        return dataList;
    }
}
