package czmy.erp.main.model;

import java.io.Serializable;

/**
 * 模型实现序列化接口
 */
public class ModelSrlzb implements Serializable {

}
